/*
 * Completes a UserChatRepository by assigning its securityManagerService field from a provider.
 * The factory runs it right after construction.
 */
package ru.brarimex.security_manager.repository.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

public final class UserChatRepository_MembersInjector implements MembersInjector<UserChatRepository> {
  /**
   * Queried once per injection, so each repository receives the provider's current result.
   */
  private final Provider<SecurityManagerService> securityManagerServiceProvider;

  public UserChatRepository_MembersInjector(
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    this.securityManagerServiceProvider = securityManagerServiceProvider;
  }

  public static MembersInjector<UserChatRepository> create(
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    return new UserChatRepository_MembersInjector(securityManagerServiceProvider);
  }

  @Override
  public void injectMembers(UserChatRepository instance) {
    // A null instance fails fast with a descriptive NullPointerException before any field write is
    // attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.securityManagerService = securityManagerServiceProvider.get();
  }

  /**
   * Static variant for this one field. It has no explicit null check, so a null instance throws a
   * plain NullPointerException at the assignment.
   */
  public static void injectSecurityManagerService(
      UserChatRepository instance,
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    instance.securityManagerService = securityManagerServiceProvider.get();
  }
}
