/*
 * Dagger members injector that sets the mSecurityManagerService field of ResultDetailPresenter
 * from a provider held in a final field.
 */
package ru.brarimex.security_manager.presentation.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

public final class ResultDetailPresenter_MembersInjector implements MembersInjector<ResultDetailPresenter> {
  private final Provider<SecurityManagerService> mSecurityManagerServiceProvider;

  public ResultDetailPresenter_MembersInjector(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    this.mSecurityManagerServiceProvider = mSecurityManagerServiceProvider;
  }

  public static MembersInjector<ResultDetailPresenter> create(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    return new ResultDetailPresenter_MembersInjector(mSecurityManagerServiceProvider);
  }

  @Override
  public void injectMembers(ResultDetailPresenter instance) {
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
      ResultDetailPresenter instance, Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }
}
