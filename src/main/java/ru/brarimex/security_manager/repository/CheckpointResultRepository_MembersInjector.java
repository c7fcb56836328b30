/*
 * Writes a value from its provider into the package-private securityManagerService field of a
 * CheckpointResultRepository after the object exists; the factory calls injectMembers right after
 * the constructor.
 */
package ru.brarimex.security_manager.repository;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckpointResultRepository_MembersInjector implements MembersInjector<CheckpointResultRepository> {
  private final Provider<SecurityManagerService> securityManagerServiceProvider;

  public CheckpointResultRepository_MembersInjector(
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    this.securityManagerServiceProvider = securityManagerServiceProvider;
  }

  public static MembersInjector<CheckpointResultRepository> create(
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    return new CheckpointResultRepository_MembersInjector(securityManagerServiceProvider);
  }

  @Override
  public void injectMembers(CheckpointResultRepository instance) {
    // Guards against a null target, which would otherwise surface as an unlabelled
    // NullPointerException on the next line.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.securityManagerService = securityManagerServiceProvider.get();
  }

  // Static single-field form that queries the provider on each call and makes no null check.
  public static void injectSecurityManagerService(CheckpointResultRepository instance,
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    instance.securityManagerService = securityManagerServiceProvider.get();
  }
}
