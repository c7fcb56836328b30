/*
 * Adapts AppModule.provideCarZoneDao to the Factory interface. get() fetches the database from
 * dbProvider and lets the module return its CarZoneDao. The static proxy does the same with a
 * database passed in directly.
 */
package ru.brarimex.security_manager.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brarimex.security_manager.db.SecurityManagerDB;
import ru.brarimex.security_manager.db.dao.CarZoneDao;

public final class AppModule_ProvideCarZoneDaoFactory implements Factory<CarZoneDao> {
  private final AppModule module;

  private final Provider<SecurityManagerDB> dbProvider;

  public AppModule_ProvideCarZoneDaoFactory(
      AppModule module, Provider<SecurityManagerDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CarZoneDao get() {
    // The factory holds no DAO, so each get() repeats the module call. A null result throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCarZoneDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CarZoneDao> create(
      AppModule module, Provider<SecurityManagerDB> dbProvider) {
    // Static equivalent of the constructor, with no argument checks.
    return new AppModule_ProvideCarZoneDaoFactory(module, dbProvider);
  }

  /** Proxies {@link AppModule#provideCarZoneDao(SecurityManagerDB)}. */
  public static CarZoneDao proxyProvideCarZoneDao(AppModule instance, SecurityManagerDB db) {
    // Direct call into the module that skips dbProvider and the null check in get().
    return instance.provideCarZoneDao(db);
  }
}
