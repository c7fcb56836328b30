/*
 * Dagger members injector that sets CarRegisterPresenter's package-private mSecurityManagerService
 * from a Provider, either through injectMembers or through the static helper.
 */
package ru.brarimex.security_manager.presentation.presenter.cars;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

public final class CarRegisterPresenter_MembersInjector implements MembersInjector<CarRegisterPresenter>
{
  private final Provider<SecurityManagerService> mSecurityManagerServiceProvider;

  public CarRegisterPresenter_MembersInjector(Provider<SecurityManagerService> mSecurityManagerServiceProvider)
  {
    this.mSecurityManagerServiceProvider = mSecurityManagerServiceProvider;
  }

  public static MembersInjector<CarRegisterPresenter> create(Provider<SecurityManagerService> mSecurityManagerServiceProvider)
  {
    return new CarRegisterPresenter_MembersInjector(mSecurityManagerServiceProvider);
  }

  @Override
  public void injectMembers(CarRegisterPresenter instance)
  {
    // A null instance fails fast with a NullPointerException; the static helper below has no such
    // check.
    if (instance == null)
    {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get runs on every injection, so the provider decides whether presenters share one
    // service.
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }

  public static void injectMSecurityManagerService(CarRegisterPresenter instance, Provider<SecurityManagerService> mSecurityManagerServiceProvider)
  {
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }
}
