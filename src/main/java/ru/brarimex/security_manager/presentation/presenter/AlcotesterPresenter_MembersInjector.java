/*
 * Dagger members injector that fills AlcotesterPresenter.mSecurityManagerService from a Provider,
 * asking it for a value on every injection instead of holding one.
 */
package ru.brarimex.security_manager.presentation.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

public final class AlcotesterPresenter_MembersInjector implements MembersInjector<AlcotesterPresenter> {
  private final Provider<SecurityManagerService> mSecurityManagerServiceProvider;

  public AlcotesterPresenter_MembersInjector(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    this.mSecurityManagerServiceProvider = mSecurityManagerServiceProvider;
  }

  public static MembersInjector<AlcotesterPresenter> create(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    return new AlcotesterPresenter_MembersInjector(mSecurityManagerServiceProvider);
  }

  @Override
  public void injectMembers(AlcotesterPresenter instance) {
    // A null target fails fast with a NullPointerException rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }

  /**
   * Static form that injects the single field directly; unlike injectMembers it has no null check,
   * so a null instance throws on the assignment.
   */
  public static void injectMSecurityManagerService(AlcotesterPresenter instance,
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }
}
