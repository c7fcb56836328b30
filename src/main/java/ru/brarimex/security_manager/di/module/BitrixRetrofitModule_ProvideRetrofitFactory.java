/*
 * Supplies Retrofit by passing the builder from its provider to
 * BitrixRetrofitModule.provideRetrofit.
 */
package ru.brarimex.security_manager.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BitrixRetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final BitrixRetrofitModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public BitrixRetrofitModule_ProvideRetrofitFactory(BitrixRetrofitModule module, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit get() {
    // The builder is fetched on each get, so when that provider is cached, repeated calls reuse
    // one Retrofit.Builder. A null Retrofit from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRetrofit(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(BitrixRetrofitModule module, Provider<Retrofit.Builder> builderProvider) {
    return new BitrixRetrofitModule_ProvideRetrofitFactory(module, builderProvider);
  }
}
