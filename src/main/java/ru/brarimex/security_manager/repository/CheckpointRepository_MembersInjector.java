/*
 * Injects securityManagerService into an existing CheckpointRepository; the factory handles the
 * constructor arguments, so this class deals only with that one field.
 */
package ru.brarimex.security_manager.repository;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckpointRepository_MembersInjector implements MembersInjector<CheckpointRepository> {
  // Read on every injection rather than once, so each call may get a different service if the
  // provider is unscoped.
  private final Provider<SecurityManagerService> securityManagerServiceProvider;

  public CheckpointRepository_MembersInjector(
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    this.securityManagerServiceProvider = securityManagerServiceProvider;
  }

  public static MembersInjector<CheckpointRepository> create(
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    return new CheckpointRepository_MembersInjector(securityManagerServiceProvider);
  }

  @Override
  public void injectMembers(CheckpointRepository instance) {
    // Fails fast with a named message when given no repository to inject.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.securityManagerService = securityManagerServiceProvider.get();
  }

  public static void injectSecurityManagerService(CheckpointRepository instance,
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    instance.securityManagerService = securityManagerServiceProvider.get();
  }
}
