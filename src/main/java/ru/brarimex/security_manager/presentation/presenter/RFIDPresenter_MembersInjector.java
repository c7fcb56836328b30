/*
 * Dagger members injector that sets the mSecurityManagerService field of RFIDPresenter from a
 * provider.
 */
package ru.brarimex.security_manager.presentation.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

public final class RFIDPresenter_MembersInjector implements MembersInjector<RFIDPresenter> {
  private final Provider<SecurityManagerService> mSecurityManagerServiceProvider;

  public RFIDPresenter_MembersInjector(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    this.mSecurityManagerServiceProvider = mSecurityManagerServiceProvider;
  }

  public static MembersInjector<RFIDPresenter> create(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    return new RFIDPresenter_MembersInjector(mSecurityManagerServiceProvider);
  }

  @Override
  public void injectMembers(RFIDPresenter instance) {
    // A null instance is rejected with an exception before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection; whether it returns a shared instance depends on
    // its binding.
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }

  /**
   * Static variant with no null check, so a null instance fails on the field write.
   */
  public static void injectMSecurityManagerService(
      RFIDPresenter instance, Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }
}
