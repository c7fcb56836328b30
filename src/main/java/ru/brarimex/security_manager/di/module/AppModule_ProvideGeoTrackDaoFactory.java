/*
 * Adapts AppModule.provideGeoTrackDao to the Factory interface. get() fetches the database from
 * dbProvider and lets the module return its GeoTrackDao, failing on null. The static proxy runs
 * that module call directly on a supplied database.
 */
package ru.brarimex.security_manager.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brarimex.security_manager.db.SecurityManagerDB;
import ru.brarimex.security_manager.db.dao.GeoTrackDao;

public final class AppModule_ProvideGeoTrackDaoFactory implements Factory<GeoTrackDao> {
  private final AppModule module;

  private final Provider<SecurityManagerDB> dbProvider;

  public AppModule_ProvideGeoTrackDaoFactory(
      AppModule module, Provider<SecurityManagerDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public GeoTrackDao get() {
    // Since nothing is cached here, each get() repeats the module call. A null DAO throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGeoTrackDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeoTrackDao> create(
      AppModule module, Provider<SecurityManagerDB> dbProvider) {
    // Static form of the constructor; the module and provider are not checked.
    return new AppModule_ProvideGeoTrackDaoFactory(module, dbProvider);
  }

  /** Proxies {@link AppModule#provideGeoTrackDao(SecurityManagerDB)}. */
  public static GeoTrackDao proxyProvideGeoTrackDao(AppModule instance, SecurityManagerDB db) {
    // Calls the module with the given database, bypassing dbProvider and the null check.
    return instance.provideGeoTrackDao(db);
  }
}
