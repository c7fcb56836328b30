/*
 * Adapts AppModule.provideCheckpointResultDao to the Factory interface. get() draws the database
 * from dbProvider, lets the module return the CheckpointResultDao and rejects null. The static
 * proxy offers the module call without any provider.
 */
package ru.brarimex.security_manager.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brarimex.security_manager.db.SecurityManagerDB;
import ru.brarimex.security_manager.db.dao.CheckpointResultDao;

public final class AppModule_ProvideCheckpointResultDaoFactory
    implements Factory<CheckpointResultDao> {
  private final AppModule module;

  private final Provider<SecurityManagerDB> dbProvider;

  public AppModule_ProvideCheckpointResultDaoFactory(
      AppModule module, Provider<SecurityManagerDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CheckpointResultDao get() {
    // No instance is kept, so every get() goes through the module again. A null return throws a
    // NullPointerException with this message, since the binding is not @Nullable.
    return Preconditions.checkNotNull(
        module.provideCheckpointResultDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckpointResultDao> create(
      AppModule module, Provider<SecurityManagerDB> dbProvider) {
    return new AppModule_ProvideCheckpointResultDaoFactory(module, dbProvider);
  }

  /** Proxies {@link AppModule#provideCheckpointResultDao(SecurityManagerDB)}. */
  public static CheckpointResultDao proxyProvideCheckpointResultDao(
      AppModule instance, SecurityManagerDB db) {
    // Calls the module with a caller-held database, skipping the null check that get() enforces.
    return instance.provideCheckpointResultDao(db);
  }
}
