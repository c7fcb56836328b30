/*
 * Adapts AppModule.provideGuardedObjectDao to the Factory interface. get() pulls the database from
 * dbProvider, hands it to the module and rejects null. The static proxy covers callers that
 * already hold a database.
 */
package ru.brarimex.security_manager.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brarimex.security_manager.db.SecurityManagerDB;
import ru.brarimex.security_manager.db.dao.GuardedObjectDao;

public final class AppModule_ProvideGuardedObjectDaoFactory implements Factory<GuardedObjectDao> {
  private final AppModule module;

  private final Provider<SecurityManagerDB> dbProvider;

  public AppModule_ProvideGuardedObjectDaoFactory(
      AppModule module, Provider<SecurityManagerDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public GuardedObjectDao get() {
    // This factory holds no instance, so every get() asks the module again. A null
    // GuardedObjectDao throws a NullPointerException with this message, since the binding is not
    // @Nullable.
    return Preconditions.checkNotNull(
        module.provideGuardedObjectDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuardedObjectDao> create(
      AppModule module, Provider<SecurityManagerDB> dbProvider) {
    // Same as the constructor; no argument checks are made.
    return new AppModule_ProvideGuardedObjectDaoFactory(module, dbProvider);
  }

  /** Proxies {@link AppModule#provideGuardedObjectDao(SecurityManagerDB)}. */
  public static GuardedObjectDao proxyProvideGuardedObjectDao(
      AppModule instance, SecurityManagerDB db) {
    // Calls the module directly, without dbProvider and without the null check applied in get().
    return instance.provideGuardedObjectDao(db);
  }
}
