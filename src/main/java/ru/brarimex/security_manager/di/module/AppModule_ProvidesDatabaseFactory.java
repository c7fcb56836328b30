/*
 * Builds a SecurityManagerDB by handing the Application from appProvider to
 * AppModule.providesDatabase. No instance is kept here, so every get() calls the module again.
 */
package ru.brarimex.security_manager.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brarimex.security_manager.db.SecurityManagerDB;

public final class AppModule_ProvidesDatabaseFactory implements Factory<SecurityManagerDB> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvidesDatabaseFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SecurityManagerDB get() {
    // The Application is requested only when get() runs. A null database throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesDatabase(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SecurityManagerDB> create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvidesDatabaseFactory(module, appProvider);
  }

  /** Proxies {@link AppModule#providesDatabase(Application)}. */
  public static SecurityManagerDB proxyProvidesDatabase(AppModule instance,
      Application app) {
    // Returns the module result directly, skipping the null check that get() applies.
    return instance.providesDatabase(app);
  }
}
