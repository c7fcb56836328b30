/*
 * Fills the single service field of a SelfPhotoPresenter from a Dagger provider, reading it only
 * when injectMembers or injectMSecurityManagerService runs.
 */
package ru.brarimex.security_manager.presentation.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

public final class SelfPhotoPresenter_MembersInjector implements MembersInjector<SelfPhotoPresenter> {
  private final Provider<SecurityManagerService> mSecurityManagerServiceProvider;

  public SelfPhotoPresenter_MembersInjector(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    this.mSecurityManagerServiceProvider = mSecurityManagerServiceProvider;
  }

  public static MembersInjector<SelfPhotoPresenter> create(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    return new SelfPhotoPresenter_MembersInjector(mSecurityManagerServiceProvider);
  }

  @Override
  public void injectMembers(SelfPhotoPresenter instance) {
    // Null presenters are rejected with a message. The static method below has no such check and
    // fails on the assignment instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }

  public static void injectMSecurityManagerService(
      SelfPhotoPresenter instance,
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }
}
