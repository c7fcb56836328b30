/*
 * Supplies a SecurityManagerService by fetching a SecurityManagerApi from authApiProvider and
 * handing it to AppModule.provideService. Nothing is cached here, so each get() call repeats the
 * lookup and the module call.
 */
package ru.brarimex.security_manager.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerApi;
import ru.brarimex.security_manager.app.SecurityManagerService;

public final class AppModule_ProvideServiceFactory implements Factory<SecurityManagerService> {
  private final AppModule module;

  private final Provider<SecurityManagerApi> authApiProvider;

  public AppModule_ProvideServiceFactory(AppModule module,
      Provider<SecurityManagerApi> authApiProvider) {
    this.module = module;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public SecurityManagerService get() {
    // The API instance is fetched only when get() runs, not at construction. A null service throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideService(authApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SecurityManagerService> create(AppModule module,
      Provider<SecurityManagerApi> authApiProvider) {
    return new AppModule_ProvideServiceFactory(module, authApiProvider);
  }

  /** Proxies {@link AppModule#provideService(SecurityManagerApi)}. */
  public static SecurityManagerService proxyProvideService(AppModule instance,
      SecurityManagerApi authApi) {
    // Calls the module method directly with an API chosen by the caller, skipping both the
    // provider and the null check.
    return instance.provideService(authApi);
  }
}
