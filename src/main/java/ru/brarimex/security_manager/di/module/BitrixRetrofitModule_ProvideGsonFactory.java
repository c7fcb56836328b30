/*
 * Supplies Gson by calling BitrixRetrofitModule.provideGson on every get.
 */
package ru.brarimex.security_manager.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BitrixRetrofitModule_ProvideGsonFactory implements Factory<Gson> {
  private final BitrixRetrofitModule module;

  public BitrixRetrofitModule_ProvideGsonFactory(BitrixRetrofitModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Nothing is cached here, so each call builds anew unless the caller wraps this factory. A
    // null from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(BitrixRetrofitModule module) {
    return new BitrixRetrofitModule_ProvideGsonFactory(module);
  }
}
