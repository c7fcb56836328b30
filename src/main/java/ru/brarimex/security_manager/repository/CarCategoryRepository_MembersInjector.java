/*
 * Fills the @Inject field securityManagerService of an already built CarCategoryRepository from a
 * provider. The field is package-private, so this class has to sit in the same package to assign
 * it.
 */
package ru.brarimex.security_manager.repository;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CarCategoryRepository_MembersInjector implements MembersInjector<CarCategoryRepository> {
  private final Provider<SecurityManagerService> securityManagerServiceProvider;

  public CarCategoryRepository_MembersInjector(
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    this.securityManagerServiceProvider = securityManagerServiceProvider;
  }

  public static MembersInjector<CarCategoryRepository> create(
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    return new CarCategoryRepository_MembersInjector(securityManagerServiceProvider);
  }

  @Override
  public void injectMembers(CarCategoryRepository instance) {
    // A null target is rejected with an explicit message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.securityManagerService = securityManagerServiceProvider.get();
  }

  // Static form for this one field that skips the null check, so a null instance fails with a
  // plain NullPointerException on the assignment.
  public static void injectSecurityManagerService(CarCategoryRepository instance,
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    instance.securityManagerService = securityManagerServiceProvider.get();
  }
}
