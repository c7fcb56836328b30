/*
 * Sets the SecurityManagerService field of a FaceRecognitionPresenter from a Dagger Provider,
 * either through injectMembers on an instance built by create or through the static
 * injectMSecurityManagerService. Every call asks the provider again with get, so whether
 * presenters share one service depends on how that provider is bound.
 */
package ru.brarimex.security_manager.presentation.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

public final class FaceRecognitionPresenter_MembersInjector implements MembersInjector<FaceRecognitionPresenter> {
  private final Provider<SecurityManagerService> mSecurityManagerServiceProvider;

  public FaceRecognitionPresenter_MembersInjector(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    this.mSecurityManagerServiceProvider = mSecurityManagerServiceProvider;
  }

  public static MembersInjector<FaceRecognitionPresenter> create(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    return new FaceRecognitionPresenter_MembersInjector(mSecurityManagerServiceProvider);
  }

  @Override
  public void injectMembers(FaceRecognitionPresenter instance) {
    // A null presenter fails at once with a named NullPointerException rather than at the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }

  public static void injectMSecurityManagerService(FaceRecognitionPresenter instance,
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }
}
