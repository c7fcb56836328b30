/*
 * Dagger members injector that fills PeoplePresenter's package-private mSecurityManagerService
 * from a Provider, through injectMembers or the static helper.
 */
package ru.brarimex.security_manager.presentation.presenter.people;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

public final class PeoplePresenter_MembersInjector implements MembersInjector<PeoplePresenter>
{
  private final Provider<SecurityManagerService> mSecurityManagerServiceProvider;

  public PeoplePresenter_MembersInjector(Provider<SecurityManagerService> mSecurityManagerServiceProvider)
  {
    this.mSecurityManagerServiceProvider = mSecurityManagerServiceProvider;
  }

  public static MembersInjector<PeoplePresenter> create(Provider<SecurityManagerService> mSecurityManagerServiceProvider)
  {
    return new PeoplePresenter_MembersInjector(mSecurityManagerServiceProvider);
  }

  @Override
  public void injectMembers(PeoplePresenter instance)
  {
    // A null instance is refused with a NullPointerException; the static helper below does no such
    // check.
    if (instance == null)
    {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get is called on every injection, so whether presenters share one service is up to
    // the provider.
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }

  public static void injectMSecurityManagerService(PeoplePresenter instance, Provider<SecurityManagerService> mSecurityManagerServiceProvider)
  {
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }
}
