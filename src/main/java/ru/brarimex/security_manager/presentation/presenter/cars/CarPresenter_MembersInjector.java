/*
 * Assigns CarPresenter's three injectable fields from providers it keeps. injectMembers reads the
 * service, the car zone repository and the car category repository once each per call, in that
 * order, while the static methods each set a single field from a given provider. The fields are
 * package-private, so this class lives in the presenter's package.
 */
package ru.brarimex.security_manager.presentation.presenter.cars;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.repository.CarCategoryRepository;
import ru.brarimex.security_manager.repository.CarZoneRepository;

public final class CarPresenter_MembersInjector implements MembersInjector<CarPresenter> {
  /**
   * Providers are kept rather than their values, so every injection queries them again.
   */
  private final Provider<SecurityManagerService> mSecurityManagerServiceProvider;

  private final Provider<CarZoneRepository> mCarZoneRepositoryProvider;

  private final Provider<CarCategoryRepository> mCarCategoryRepositoryProvider;

  public CarPresenter_MembersInjector(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider,
      Provider<CarZoneRepository> mCarZoneRepositoryProvider,
      Provider<CarCategoryRepository> mCarCategoryRepositoryProvider) {
    this.mSecurityManagerServiceProvider = mSecurityManagerServiceProvider;
    this.mCarZoneRepositoryProvider = mCarZoneRepositoryProvider;
    this.mCarCategoryRepositoryProvider = mCarCategoryRepositoryProvider;
  }

  /**
   * create takes the same providers in the same order as the constructor.
   */
  public static MembersInjector<CarPresenter> create(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider,
      Provider<CarZoneRepository> mCarZoneRepositoryProvider,
      Provider<CarCategoryRepository> mCarCategoryRepositoryProvider) {
    return new CarPresenter_MembersInjector(
        mSecurityManagerServiceProvider, mCarZoneRepositoryProvider, mCarCategoryRepositoryProvider);
  }

  @Override
  public void injectMembers(CarPresenter instance) {
    // A null presenter is rejected before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
    instance.mCarZoneRepository = mCarZoneRepositoryProvider.get();
    instance.mCarCategoryRepository = mCarCategoryRepositoryProvider.get();
  }

  /**
   * These helpers assign one field without a null check on the instance, so a null presenter fails
   * on assignment.
   */
  public static void injectMSecurityManagerService(
      CarPresenter instance, Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }

  public static void injectMCarZoneRepository(
      CarPresenter instance, Provider<CarZoneRepository> mCarZoneRepositoryProvider) {
    instance.mCarZoneRepository = mCarZoneRepositoryProvider.get();
  }

  public static void injectMCarCategoryRepository(
      CarPresenter instance, Provider<CarCategoryRepository> mCarCategoryRepositoryProvider) {
    instance.mCarCategoryRepository = mCarCategoryRepositoryProvider.get();
  }
}
