/*
 * Supplies the Retrofit Converter.Factory to the Dagger graph. Each get call takes a Gson from
 * gsonProvider and passes it to RetrofitModule.provideConverterFactory. A null result fails at
 * once with a NullPointerException carrying the @Provides message, so null never reaches Retrofit.
 */
package ru.brarimex.security_manager.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class RetrofitModule_ProvideConverterFactoryFactory implements Factory<Converter.Factory> {
  private final RetrofitModule module;

  private final Provider<Gson> gsonProvider;

  public RetrofitModule_ProvideConverterFactoryFactory(RetrofitModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter.Factory get() {
    // The Gson is fetched on every get call, not once at construction, so the module receives
    // whatever the provider yields at that moment.
    return Preconditions.checkNotNull(
        module.provideConverterFactory(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Converter.Factory> create(RetrofitModule module, Provider<Gson> gsonProvider) {
    return new RetrofitModule_ProvideConverterFactoryFactory(module, gsonProvider);
  }
}
