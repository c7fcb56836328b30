/*
 * Adapts AppBitrixModule.provideBitrixService to the Factory interface. get() asks
 * bitrixApiProvider for the API, passes it to the module and rejects a null service. The static
 * proxy runs the same module method when the caller already holds a BitrixApi.
 */
package ru.brarimex.security_manager.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.BitrixApi;
import ru.brarimex.security_manager.app.BitrixService;

public final class AppBitrixModule_ProvideBitrixServiceFactory
    implements Factory<BitrixService> {
  private final AppBitrixModule module;

  private final Provider<BitrixApi> bitrixApiProvider;

  public AppBitrixModule_ProvideBitrixServiceFactory(
      AppBitrixModule module, Provider<BitrixApi> bitrixApiProvider) {
    this.module = module;
    this.bitrixApiProvider = bitrixApiProvider;
  }

  @Override
  public BitrixService get() {
    // get() holds no instance, so each call builds a new BitrixService through the module unless
    // the caller wraps this factory. A null from the module throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideBitrixService(bitrixApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BitrixService> create(
      AppBitrixModule module, Provider<BitrixApi> bitrixApiProvider) {
    // Static counterpart of the constructor, with no argument checks.
    return new AppBitrixModule_ProvideBitrixServiceFactory(module, bitrixApiProvider);
  }

  /** Proxies {@link AppBitrixModule#provideBitrixService(BitrixApi)}. */
  public static BitrixService proxyProvideBitrixService(
      AppBitrixModule instance, BitrixApi bitrixApi) {
    // Calls the module directly with the given API, bypassing both the provider and the null check
    // that get() applies.
    return instance.provideBitrixService(bitrixApi);
  }
}
