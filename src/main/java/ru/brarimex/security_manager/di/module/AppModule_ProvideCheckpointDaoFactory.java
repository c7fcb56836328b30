/*
 * Adapts AppModule.provideCheckpointDao to the Factory interface. get() pulls the database from
 * dbProvider, passes it to the module and refuses null. The static proxy performs the module call
 * with a database the caller supplies.
 */
package ru.brarimex.security_manager.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brarimex.security_manager.db.SecurityManagerDB;
import ru.brarimex.security_manager.db.dao.CheckpointDao;

public final class AppModule_ProvideCheckpointDaoFactory implements Factory<CheckpointDao> {
  private final AppModule module;

  private final Provider<SecurityManagerDB> dbProvider;

  public AppModule_ProvideCheckpointDaoFactory(
      AppModule module, Provider<SecurityManagerDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CheckpointDao get() {
    // Each get() calls the module afresh because nothing is stored here. A null DAO produces a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideCheckpointDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckpointDao> create(
      AppModule module, Provider<SecurityManagerDB> dbProvider) {
    // Same result as the constructor; neither argument is validated.
    return new AppModule_ProvideCheckpointDaoFactory(module, dbProvider);
  }

  /** Proxies {@link AppModule#provideCheckpointDao(SecurityManagerDB)}. */
  public static CheckpointDao proxyProvideCheckpointDao(AppModule instance, SecurityManagerDB db) {
    // Bypasses dbProvider and the null check, returning whatever the module yields for the given
    // database.
    return instance.provideCheckpointDao(db);
  }
}
