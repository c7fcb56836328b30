/*
 * Fills the one @Inject field mSecurityManagerService of a PermanentPassPresenter from a
 * javax.inject Provider held since construction, through injectMembers or the static method.
 */
package ru.brarimex.security_manager.presentation.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

public final class PermanentPassPresenter_MembersInjector implements MembersInjector<PermanentPassPresenter> {
  private final Provider<SecurityManagerService> mSecurityManagerServiceProvider;

  public PermanentPassPresenter_MembersInjector(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    this.mSecurityManagerServiceProvider = mSecurityManagerServiceProvider;
  }

  public static MembersInjector<PermanentPassPresenter> create(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    return new PermanentPassPresenter_MembersInjector(mSecurityManagerServiceProvider);
  }

  @Override
  public void injectMembers(PermanentPassPresenter instance) {
    // Rejects a null presenter before the provider is called, so no service is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }

  /**
   * Does the same field write as injectMembers with a caller-supplied provider. With a null
   * instance, the provider still runs before the NullPointerException is thrown.
   */
  public static void injectMSecurityManagerService(PermanentPassPresenter instance,
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }
}
