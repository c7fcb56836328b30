/*
 * Fills the one @Inject field mSecurityManagerService of a ParkingPlacePresenter from a
 * javax.inject Provider, either through injectMembers or through the static single-field method.
 */
package ru.brarimex.security_manager.presentation.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

public final class ParkingPlacePresenter_MembersInjector implements MembersInjector<ParkingPlacePresenter> {
  private final Provider<SecurityManagerService> mSecurityManagerServiceProvider;

  public ParkingPlacePresenter_MembersInjector(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    this.mSecurityManagerServiceProvider = mSecurityManagerServiceProvider;
  }

  public static MembersInjector<ParkingPlacePresenter> create(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    return new ParkingPlacePresenter_MembersInjector(mSecurityManagerServiceProvider);
  }

  @Override
  public void injectMembers(ParkingPlacePresenter instance) {
    // A null presenter throws before the provider is asked for a service, so none is created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }

  /**
   * The caller supplies the provider. A null instance fails only after the provider has already
   * been called, and with no custom message.
   */
  public static void injectMSecurityManagerService(ParkingPlacePresenter instance,
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }
}
