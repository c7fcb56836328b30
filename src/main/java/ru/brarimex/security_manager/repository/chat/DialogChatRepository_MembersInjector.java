/*
 * Completes a DialogChatRepository by assigning its securityManagerService field from a provider.
 * The factory applies it right after the constructor returns.
 */
package ru.brarimex.security_manager.repository.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

public final class DialogChatRepository_MembersInjector implements MembersInjector<DialogChatRepository> {
  /**
   * Asked once per injection, so each injected repository receives whatever the provider returns
   * at that moment.
   */
  private final Provider<SecurityManagerService> securityManagerServiceProvider;

  public DialogChatRepository_MembersInjector(
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    this.securityManagerServiceProvider = securityManagerServiceProvider;
  }

  public static MembersInjector<DialogChatRepository> create(
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    return new DialogChatRepository_MembersInjector(securityManagerServiceProvider);
  }

  @Override
  public void injectMembers(DialogChatRepository instance) {
    // A null instance fails fast here with a descriptive NullPointerException instead of failing
    // later at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.securityManagerService = securityManagerServiceProvider.get();
  }

  /**
   * Static variant for this one field. Unlike injectMembers it has no explicit null check, so a
   * null instance throws a plain NullPointerException on the assignment.
   */
  public static void injectSecurityManagerService(
      DialogChatRepository instance, Provider<SecurityManagerService> securityManagerServiceProvider) {
    instance.securityManagerService = securityManagerServiceProvider.get();
  }
}
