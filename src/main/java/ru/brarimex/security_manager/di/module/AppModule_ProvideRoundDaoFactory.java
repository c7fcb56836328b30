/*
 * Adapts AppModule.provideRoundDao to the Factory interface. get() takes the database from
 * dbProvider, has the module return the RoundDao and refuses null. The static proxy does the same
 * for a database supplied by the caller.
 */
package ru.brarimex.security_manager.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brarimex.security_manager.db.SecurityManagerDB;
import ru.brarimex.security_manager.db.dao.RoundDao;

public final class AppModule_ProvideRoundDaoFactory implements Factory<RoundDao> {
  private final AppModule module;

  private final Provider<SecurityManagerDB> dbProvider;

  public AppModule_ProvideRoundDaoFactory(AppModule module, Provider<SecurityManagerDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public RoundDao get() {
    // get() keeps no RoundDao, so the module is called each time. A null return throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRoundDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RoundDao> create(AppModule module, Provider<SecurityManagerDB> dbProvider) {
    // Equivalent to the constructor; neither argument is validated.
    return new AppModule_ProvideRoundDaoFactory(module, dbProvider);
  }

  /** Proxies {@link AppModule#provideRoundDao(SecurityManagerDB)}. */
  public static RoundDao proxyProvideRoundDao(AppModule instance, SecurityManagerDB db) {
    // Runs the module method directly, without the provider lookup or the null check.
    return instance.provideRoundDao(db);
  }
}
