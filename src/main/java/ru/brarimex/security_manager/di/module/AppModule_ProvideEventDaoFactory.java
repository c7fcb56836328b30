/*
 * Adapts AppModule.provideEventDao to the Factory interface. get() takes the database from
 * dbProvider, passes it to the module and refuses null. The static proxy offers the same module
 * call for a database already in hand.
 */
package ru.brarimex.security_manager.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brarimex.security_manager.db.SecurityManagerDB;
import ru.brarimex.security_manager.db.dao.EventDao;

public final class AppModule_ProvideEventDaoFactory implements Factory<EventDao> {
  private final AppModule module;

  private final Provider<SecurityManagerDB> dbProvider;

  public AppModule_ProvideEventDaoFactory(AppModule module, Provider<SecurityManagerDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public EventDao get() {
    // get() keeps no EventDao, so the module runs on every call. A null result throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideEventDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventDao> create(AppModule module, Provider<SecurityManagerDB> dbProvider) {
    // Equivalent to the constructor, with no validation of either argument.
    return new AppModule_ProvideEventDaoFactory(module, dbProvider);
  }

  /** Proxies {@link AppModule#provideEventDao(SecurityManagerDB)}. */
  public static EventDao proxyProvideEventDao(AppModule instance, SecurityManagerDB db) {
    // Skips the provider and the null check, returning the module's result unchanged.
    return instance.provideEventDao(db);
  }
}
