/*
 * Adapts ApiModule.provideApi to the Factory interface. get() pulls a Retrofit from
 * retrofitProvider, lets the module build the API from it and rejects null.
 */
package ru.brarimex.security_manager.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.brarimex.security_manager.app.SecurityManagerApi;

public final class ApiModule_ProvideApiFactory implements Factory<SecurityManagerApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SecurityManagerApi get() {
    // Nothing is cached here, so each get() creates the API anew through the module. A null result
    // throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; the arguments are not validated.
   */
  public static Factory<SecurityManagerApi> create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideApiFactory(module, retrofitProvider);
  }
}
