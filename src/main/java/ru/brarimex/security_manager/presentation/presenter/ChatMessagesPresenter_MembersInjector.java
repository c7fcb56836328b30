/*
 * Dagger members injector that assigns ChatMessagesPresenter.messageChatRepository, taking a value
 * from the Provider on every injection.
 */
package ru.brarimex.security_manager.presentation.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.repository.chat.MessageChatRepository;

public final class ChatMessagesPresenter_MembersInjector implements MembersInjector<ChatMessagesPresenter> {
  private final Provider<MessageChatRepository> messageChatRepositoryProvider;

  public ChatMessagesPresenter_MembersInjector(
      Provider<MessageChatRepository> messageChatRepositoryProvider) {
    this.messageChatRepositoryProvider = messageChatRepositoryProvider;
  }

  public static MembersInjector<ChatMessagesPresenter> create(
      Provider<MessageChatRepository> messageChatRepositoryProvider) {
    return new ChatMessagesPresenter_MembersInjector(messageChatRepositoryProvider);
  }

  @Override
  public void injectMembers(ChatMessagesPresenter instance) {
    // A null target is rejected with a NullPointerException before the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether successive injections share one repository depends on the provider's scope.
    instance.messageChatRepository = messageChatRepositoryProvider.get();
  }

  /**
   * Static single-field form; it skips the null check, so a null instance fails with a plain
   * NullPointerException on the assignment.
   */
  public static void injectMessageChatRepository(ChatMessagesPresenter instance,
      Provider<MessageChatRepository> messageChatRepositoryProvider) {
    instance.messageChatRepository = messageChatRepositoryProvider.get();
  }
}
