/*
 * Supplies a StoreDao by passing the database from dbProvider into AppModule.provideStoreDao. Both
 * steps repeat on every get(), since no result is kept.
 */
package ru.brarimex.security_manager.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brarimex.security_manager.db.SecurityManagerDB;
import ru.brarimex.security_manager.db.dao.StoreDao;

public final class AppModule_ProvideStoreDaoFactory implements Factory<StoreDao> {
  private final AppModule module;

  private final Provider<SecurityManagerDB> dbProvider;

  public AppModule_ProvideStoreDaoFactory(AppModule module,
      Provider<SecurityManagerDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public StoreDao get() {
    // If provideStoreDao returns null, this throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideStoreDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoreDao> create(AppModule module, Provider<SecurityManagerDB> dbProvider) {
    return new AppModule_ProvideStoreDaoFactory(module, dbProvider);
  }

  /** Proxies {@link AppModule#provideStoreDao(SecurityManagerDB)}. */
  public static StoreDao proxyProvideStoreDao(AppModule instance, SecurityManagerDB db) {
    // Direct call with a database chosen by the caller; no null check is applied on this path.
    return instance.provideStoreDao(db);
  }
}
