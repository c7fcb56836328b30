/*
 * Fills the single @Inject field securityManagerService of an ObjectInfoPresenter from a
 * javax.inject Provider, either through injectMembers or through the static single-field method.
 */
package ru.brarimex.security_manager.presentation.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

public final class ObjectInfoPresenter_MembersInjector implements MembersInjector<ObjectInfoPresenter> {
  private final Provider<SecurityManagerService> securityManagerServiceProvider;

  public ObjectInfoPresenter_MembersInjector(
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    this.securityManagerServiceProvider = securityManagerServiceProvider;
  }

  public static MembersInjector<ObjectInfoPresenter> create(
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    return new ObjectInfoPresenter_MembersInjector(securityManagerServiceProvider);
  }

  @Override
  public void injectMembers(ObjectInfoPresenter instance) {
    // A null presenter throws here before the provider is asked for a service, so none is created
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.securityManagerService = securityManagerServiceProvider.get();
  }

  /**
   * Does the same write as injectMembers with a caller-supplied provider, but with no null check
   * of its own. The provider is called before a null instance triggers the NullPointerException.
   */
  public static void injectSecurityManagerService(ObjectInfoPresenter instance,
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    instance.securityManagerService = securityManagerServiceProvider.get();
  }
}
