/*
 * Fills the two @Inject fields of an ObjectSelectPresenter, the service and the guarded object
 * repository, from javax.inject Providers fixed at construction.
 */
package ru.brarimex.security_manager.presentation.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.repository.GuardedObjectRepository;

public final class ObjectSelectPresenter_MembersInjector implements MembersInjector<ObjectSelectPresenter> {
  private final Provider<SecurityManagerService> securityManagerServiceProvider;

  private final Provider<GuardedObjectRepository> guardedObjectRepositoryProvider;

  /**
   * Keeps both providers without calling them, so nothing is built until injectMembers or a static
   * inject method runs.
   */
  public ObjectSelectPresenter_MembersInjector(
      Provider<SecurityManagerService> securityManagerServiceProvider,
      Provider<GuardedObjectRepository> guardedObjectRepositoryProvider) {
    this.securityManagerServiceProvider = securityManagerServiceProvider;
    this.guardedObjectRepositoryProvider = guardedObjectRepositoryProvider;
  }

  public static MembersInjector<ObjectSelectPresenter> create(
      Provider<SecurityManagerService> securityManagerServiceProvider,
      Provider<GuardedObjectRepository> guardedObjectRepositoryProvider) {
    return new ObjectSelectPresenter_MembersInjector(
        securityManagerServiceProvider, guardedObjectRepositoryProvider);
  }

  @Override
  public void injectMembers(ObjectSelectPresenter instance) {
    // Rejects a null presenter before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The service is written before the repository, so if the service provider throws, the
    // repository field stays unset.
    instance.securityManagerService = securityManagerServiceProvider.get();
    instance.guardedObjectRepository = guardedObjectRepositoryProvider.get();
  }

  /**
   * Sets only the service field. The provider is called even when instance is null, and the
   * NullPointerException then comes from the field write.
   */
  public static void injectSecurityManagerService(ObjectSelectPresenter instance,
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    instance.securityManagerService = securityManagerServiceProvider.get();
  }

  /**
   * Sets only the repository field, calling the provider once, just like the service variant.
   */
  public static void injectGuardedObjectRepository(ObjectSelectPresenter instance,
      Provider<GuardedObjectRepository> guardedObjectRepositoryProvider) {
    instance.guardedObjectRepository = guardedObjectRepositoryProvider.get();
  }
}
