/*
 * Builds CarCategoryRepository objects for Dagger. get() pulls a CarCategoryDao and an
 * AppExecutors from their providers, calls the package-private constructor, then hands the new
 * object to the members injector, which fills its securityManagerService field before the object
 * is returned. The constructor runs before field injection, so that field is still null while the
 * constructor body runs.
 */
package ru.brarimex.security_manager.repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.db.dao.CarCategoryDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CarCategoryRepository_Factory implements Factory<CarCategoryRepository> {
  // Sets the injected field after construction, as CarCategoryRepository_MembersInjector does.
  private final MembersInjector<CarCategoryRepository> carCategoryRepositoryMembersInjector;

  private final Provider<CarCategoryDao> carCategoryDaoProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public CarCategoryRepository_Factory(
      MembersInjector<CarCategoryRepository> carCategoryRepositoryMembersInjector,
      Provider<CarCategoryDao> carCategoryDaoProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.carCategoryRepositoryMembersInjector = carCategoryRepositoryMembersInjector;
    this.carCategoryDaoProvider = carCategoryDaoProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  // Makes a new repository and fetches both dependencies again on every call; nothing here caches
  // the result.
  @Override
  public CarCategoryRepository get() {
    return MembersInjectors.injectMembers(
        carCategoryRepositoryMembersInjector,
        new CarCategoryRepository(carCategoryDaoProvider.get(), appExecutorsProvider.get()));
  }

  public static Factory<CarCategoryRepository> create(
      MembersInjector<CarCategoryRepository> carCategoryRepositoryMembersInjector,
      Provider<CarCategoryDao> carCategoryDaoProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new CarCategoryRepository_Factory(
        carCategoryRepositoryMembersInjector, carCategoryDaoProvider, appExecutorsProvider);
  }
}
