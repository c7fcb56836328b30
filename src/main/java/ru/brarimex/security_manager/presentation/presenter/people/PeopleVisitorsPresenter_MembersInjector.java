/*
 * Dagger members injector that assigns a SecurityManagerService taken from its Provider to
 * PeopleVisitorsPresenter's mSecurityManagerService field.
 */
package ru.brarimex.security_manager.presentation.presenter.people;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

public final class PeopleVisitorsPresenter_MembersInjector implements MembersInjector<PeopleVisitorsPresenter>
{
  private final Provider<SecurityManagerService> mSecurityManagerServiceProvider;

  public PeopleVisitorsPresenter_MembersInjector(Provider<SecurityManagerService> mSecurityManagerServiceProvider)
  {
    this.mSecurityManagerServiceProvider = mSecurityManagerServiceProvider;
  }

  public static MembersInjector<PeopleVisitorsPresenter> create(Provider<SecurityManagerService> mSecurityManagerServiceProvider)
  {
    return new PeopleVisitorsPresenter_MembersInjector(mSecurityManagerServiceProvider);
  }

  @Override
  public void injectMembers(PeopleVisitorsPresenter instance)
  {
    // Guards against a null target with an explicit NullPointerException before the provider is
    // consulted.
    if (instance == null)
    {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls Provider.get again, so the provider's scope decides whether instances
    // share one service.
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }

  /**
   * Static form of the same assignment, with no null check; a null instance fails only when the
   * field is written.
   */
  public static void injectMSecurityManagerService(PeopleVisitorsPresenter instance, Provider<SecurityManagerService> mSecurityManagerServiceProvider)
  {
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }
}
