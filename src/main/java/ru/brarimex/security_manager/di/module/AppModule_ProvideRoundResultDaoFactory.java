/*
 * Adapts AppModule.provideRoundResultDao to the Factory interface. get() obtains the database from
 * dbProvider, passes it to the module and rejects a null DAO. The static proxy offers the same
 * module call for a database already held.
 */
package ru.brarimex.security_manager.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brarimex.security_manager.db.SecurityManagerDB;
import ru.brarimex.security_manager.db.dao.RoundResultDao;

public final class AppModule_ProvideRoundResultDaoFactory implements Factory<RoundResultDao> {
  private final AppModule module;

  private final Provider<SecurityManagerDB> dbProvider;

  public AppModule_ProvideRoundResultDaoFactory(
      AppModule module, Provider<SecurityManagerDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public RoundResultDao get() {
    // The factory caches nothing, so every get() calls the module again. A null RoundResultDao
    // produces a NullPointerException with this message, since the binding is not @Nullable.
    return Preconditions.checkNotNull(
        module.provideRoundResultDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RoundResultDao> create(
      AppModule module, Provider<SecurityManagerDB> dbProvider) {
    // Static counterpart of the constructor, performing no checks on its arguments.
    return new AppModule_ProvideRoundResultDaoFactory(module, dbProvider);
  }

  /** Proxies {@link AppModule#provideRoundResultDao(SecurityManagerDB)}. */
  public static RoundResultDao proxyProvideRoundResultDao(AppModule instance, SecurityManagerDB db) {
    // Calls the module with the given database, skipping dbProvider and the null check in get().
    return instance.provideRoundResultDao(db);
  }
}
