/*
 * Fills the securityManagerService, userRepository and guardedObjectRepository fields of a
 * LoginPresenter from Dagger Providers kept in final fields. injectMembers sets all three in that
 * order on an instance built by create, and the three static methods each set a single field from
 * a provider passed in by the caller. Every assignment asks its provider again with get, so
 * whether presenters share instances depends on how each provider is bound.
 */
package ru.brarimex.security_manager.presentation.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.repository.GuardedObjectRepository;
import ru.brarimex.security_manager.repository.UserRepository;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<SecurityManagerService> securityManagerServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<GuardedObjectRepository> guardedObjectRepositoryProvider;

  /**
   * The providers are stored as given and not called here; get runs only when a presenter is
   * injected.
   */
  public LoginPresenter_MembersInjector(
      Provider<SecurityManagerService> securityManagerServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GuardedObjectRepository> guardedObjectRepositoryProvider) {
    this.securityManagerServiceProvider = securityManagerServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.guardedObjectRepositoryProvider = guardedObjectRepositoryProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<SecurityManagerService> securityManagerServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GuardedObjectRepository> guardedObjectRepositoryProvider) {
    return new LoginPresenter_MembersInjector(
        securityManagerServiceProvider, userRepositoryProvider, guardedObjectRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // A null presenter fails at once with a named NullPointerException before any field is
    // written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.securityManagerService = securityManagerServiceProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.guardedObjectRepository = guardedObjectRepositoryProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters take the provider as an argument, so a caller can
   * set one field without building an injector.
   */
  public static void injectSecurityManagerService(LoginPresenter instance,
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    instance.securityManagerService = securityManagerServiceProvider.get();
  }

  public static void injectUserRepository(LoginPresenter instance,
      Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectGuardedObjectRepository(LoginPresenter instance,
      Provider<GuardedObjectRepository> guardedObjectRepositoryProvider) {
    instance.guardedObjectRepository = guardedObjectRepositoryProvider.get();
  }
}
