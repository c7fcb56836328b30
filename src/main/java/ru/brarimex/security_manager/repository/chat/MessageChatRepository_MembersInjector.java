/*
 * Finishes a MessageChatRepository by writing its securityManagerService field from a provider.
 * The factory calls it after the constructor returns.
 */
package ru.brarimex.security_manager.repository.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

public final class MessageChatRepository_MembersInjector implements MembersInjector<MessageChatRepository> {
  /**
   * Asked once per injection, so each repository gets whatever the provider returns at that
   * moment.
   */
  private final Provider<SecurityManagerService> securityManagerServiceProvider;

  public MessageChatRepository_MembersInjector(
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    this.securityManagerServiceProvider = securityManagerServiceProvider;
  }

  public static MembersInjector<MessageChatRepository> create(
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    return new MessageChatRepository_MembersInjector(securityManagerServiceProvider);
  }

  @Override
  public void injectMembers(MessageChatRepository instance) {
    // Rejects a null instance up front with a descriptive NullPointerException rather than failing
    // on the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.securityManagerService = securityManagerServiceProvider.get();
  }

  /**
   * Static single-field variant with no explicit null check; a null instance fails with a plain
   * NullPointerException when the field is written.
   */
  public static void injectSecurityManagerService(
      MessageChatRepository instance,
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    instance.securityManagerService = securityManagerServiceProvider.get();
  }
}
