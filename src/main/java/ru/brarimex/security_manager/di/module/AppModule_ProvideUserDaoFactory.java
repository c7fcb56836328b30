/*
 * Supplies a UserDao by passing the database from dbProvider into AppModule.provideUserDao. No
 * result is stored, so every get() asks the provider and the module again.
 */
package ru.brarimex.security_manager.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brarimex.security_manager.db.SecurityManagerDB;
import ru.brarimex.security_manager.db.dao.UserDao;

public final class AppModule_ProvideUserDaoFactory implements Factory<UserDao> {
  private final AppModule module;

  private final Provider<SecurityManagerDB> dbProvider;

  public AppModule_ProvideUserDaoFactory(
      AppModule module, Provider<SecurityManagerDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public UserDao get() {
    // If provideUserDao returns null, this throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideUserDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserDao> create(AppModule module, Provider<SecurityManagerDB> dbProvider) {
    return new AppModule_ProvideUserDaoFactory(module, dbProvider);
  }

  /** Proxies {@link AppModule#provideUserDao(SecurityManagerDB)}. */
  public static UserDao proxyProvideUserDao(AppModule instance, SecurityManagerDB db) {
    // Takes the database straight from the caller and returns whatever the module gives, with no
    // null check.
    return instance.provideUserDao(db);
  }
}
