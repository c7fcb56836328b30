/*
 * Adapts ApiBitrixModule.provideBitrixApi to the Factory interface. get() takes a Retrofit from
 * retrofitProvider, passes it to the module and refuses a null result.
 */
package ru.brarimex.security_manager.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.brarimex.security_manager.app.BitrixApi;

public final class ApiBitrixModule_ProvideBitrixApiFactory implements Factory<BitrixApi> {
  private final ApiBitrixModule module;

  /**
   * Queried on every get(), so whether one Retrofit is shared depends on the provider passed in.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiBitrixModule_ProvideBitrixApiFactory(
      ApiBitrixModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BitrixApi get() {
    // The factory keeps no instance, so each get() calls the module again. A null return raises a
    // NullPointerException with this message because the binding is not @Nullable.
    return Preconditions.checkNotNull(
        module.provideBitrixApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; neither argument is checked here.
   */
  public static Factory<BitrixApi> create(
      ApiBitrixModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiBitrixModule_ProvideBitrixApiFactory(module, retrofitProvider);
  }
}
