/*
 * Supplies CarZoneRepository instances. get() asks the providers for a CarZoneDao and an
 * AppExecutors, constructs the repository with them, and then runs the members injector, which
 * sets securityManagerService. Construction comes first and field injection second, so the field
 * is unset inside the constructor.
 */
package ru.brarimex.security_manager.repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.db.dao.CarZoneDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CarZoneRepository_Factory implements Factory<CarZoneRepository> {
  private final MembersInjector<CarZoneRepository> carZoneRepositoryMembersInjector;

  private final Provider<CarZoneDao> carZoneDaoProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  // Stores the three collaborators as given; nothing is fetched from the providers until get() is
  // called.
  public CarZoneRepository_Factory(
      MembersInjector<CarZoneRepository> carZoneRepositoryMembersInjector,
      Provider<CarZoneDao> carZoneDaoProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.carZoneRepositoryMembersInjector = carZoneRepositoryMembersInjector;
    this.carZoneDaoProvider = carZoneDaoProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public CarZoneRepository get() {
    return MembersInjectors.injectMembers(
        carZoneRepositoryMembersInjector,
        new CarZoneRepository(carZoneDaoProvider.get(), appExecutorsProvider.get()));
  }

  // Static shortcut that wraps the same three arguments in a new factory.
  public static Factory<CarZoneRepository> create(
      MembersInjector<CarZoneRepository> carZoneRepositoryMembersInjector,
      Provider<CarZoneDao> carZoneDaoProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new CarZoneRepository_Factory(
        carZoneRepositoryMembersInjector, carZoneDaoProvider, appExecutorsProvider);
  }
}
