/*
 * Adapts AppModule.provideCarCategoryDao to the Factory interface. get() takes the database from
 * dbProvider, hands it to the module and returns the DAO. create() and the static proxy offer the
 * same call with or without providers.
 */
package ru.brarimex.security_manager.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brarimex.security_manager.db.SecurityManagerDB;
import ru.brarimex.security_manager.db.dao.CarCategoryDao;

public final class AppModule_ProvideCarCategoryDaoFactory implements Factory<CarCategoryDao> {
  private final AppModule module;

  private final Provider<SecurityManagerDB> dbProvider;

  public AppModule_ProvideCarCategoryDaoFactory(
      AppModule module, Provider<SecurityManagerDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CarCategoryDao get() {
    // get() caches nothing, so each call asks the module again. A null DAO raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCarCategoryDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CarCategoryDao> create(
      AppModule module, Provider<SecurityManagerDB> dbProvider) {
    // Static form of the constructor; the arguments are not checked for null here.
    return new AppModule_ProvideCarCategoryDaoFactory(module, dbProvider);
  }

  /** Proxies {@link AppModule#provideCarCategoryDao(SecurityManagerDB)}. */
  public static CarCategoryDao proxyProvideCarCategoryDao(
      AppModule instance, SecurityManagerDB db) {
    // Runs the module method on a database the caller already holds, without the null check get()
    // applies.
    return instance.provideCarCategoryDao(db);
  }
}
