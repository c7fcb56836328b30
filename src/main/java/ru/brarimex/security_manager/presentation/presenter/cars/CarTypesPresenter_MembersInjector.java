/*
 * Dagger members injector that writes a SecurityManagerService from its Provider into
 * CarTypesPresenter's package-private field.
 */
package ru.brarimex.security_manager.presentation.presenter.cars;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

public final class CarTypesPresenter_MembersInjector implements MembersInjector<CarTypesPresenter>
{
  private final Provider<SecurityManagerService> mSecurityManagerServiceProvider;

  public CarTypesPresenter_MembersInjector(Provider<SecurityManagerService> mSecurityManagerServiceProvider)
  {
    this.mSecurityManagerServiceProvider = mSecurityManagerServiceProvider;
  }

  public static MembersInjector<CarTypesPresenter> create(Provider<SecurityManagerService> mSecurityManagerServiceProvider)
  {
    return new CarTypesPresenter_MembersInjector(mSecurityManagerServiceProvider);
  }

  @Override
  public void injectMembers(CarTypesPresenter instance)
  {
    // Rejects a null target with a NullPointerException before touching the provider.
    if (instance == null)
    {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh Provider.get call per injection, so sharing of the service depends on the provider's
    // own scope.
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }

  /**
   * Static variant for direct use; it skips the null check and fails on a null instance only when
   * the field is written.
   */
  public static void injectMSecurityManagerService(CarTypesPresenter instance, Provider<SecurityManagerService> mSecurityManagerServiceProvider)
  {
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }
}
