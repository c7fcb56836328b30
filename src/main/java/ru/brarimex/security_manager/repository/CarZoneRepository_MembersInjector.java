/*
 * Assigns the package-private securityManagerService field of a constructed CarZoneRepository,
 * taking a value from its provider each time it injects.
 */
package ru.brarimex.security_manager.repository;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CarZoneRepository_MembersInjector implements MembersInjector<CarZoneRepository> {
  private final Provider<SecurityManagerService> securityManagerServiceProvider;

  public CarZoneRepository_MembersInjector(
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    this.securityManagerServiceProvider = securityManagerServiceProvider;
  }

  public static MembersInjector<CarZoneRepository> create(
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    return new CarZoneRepository_MembersInjector(securityManagerServiceProvider);
  }

  // Called after the constructor. It asks the provider on each call, so whether two repositories
  // share one service depends on how that provider is scoped.
  @Override
  public void injectMembers(CarZoneRepository instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.securityManagerService = securityManagerServiceProvider.get();
  }

  // Same assignment without the null guard, for setting just this one field.
  public static void injectSecurityManagerService(CarZoneRepository instance,
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    instance.securityManagerService = securityManagerServiceProvider.get();
  }
}
