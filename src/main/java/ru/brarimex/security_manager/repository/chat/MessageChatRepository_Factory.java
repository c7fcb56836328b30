/*
 * Builds MessageChatRepository instances: get() takes a MessageChatDao and AppExecutors from their
 * providers and constructs the repository with them. It then passes the object through the members
 * injector, so securityManagerService is assigned before the instance reaches the caller.
 */
package ru.brarimex.security_manager.repository.chat;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.db.dao.MessageChatDao;

public final class MessageChatRepository_Factory implements Factory<MessageChatRepository> {
  /**
   * Needed because securityManagerService is a field, not a constructor argument, and would
   * otherwise stay unset.
   */
  private final MembersInjector<MessageChatRepository> messageChatRepositoryMembersInjector;

  private final Provider<MessageChatDao> messageChatDaoProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public MessageChatRepository_Factory(
      MembersInjector<MessageChatRepository> messageChatRepositoryMembersInjector,
      Provider<MessageChatDao> messageChatDaoProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.messageChatRepositoryMembersInjector = messageChatRepositoryMembersInjector;
    this.messageChatDaoProvider = messageChatDaoProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public MessageChatRepository get() {
    // A new repository is built on every call, with both providers asked again; this factory keeps
    // no reference to the instances it returns.
    return MembersInjectors.injectMembers(
        messageChatRepositoryMembersInjector,
        new MessageChatRepository(messageChatDaoProvider.get(), appExecutorsProvider.get()));
  }

  /**
   * Static entry point that does the same as calling the constructor with these three arguments.
   */
  public static Factory<MessageChatRepository> create(
      MembersInjector<MessageChatRepository> messageChatRepositoryMembersInjector,
      Provider<MessageChatDao> messageChatDaoProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new MessageChatRepository_Factory(
        messageChatRepositoryMembersInjector, messageChatDaoProvider, appExecutorsProvider);
  }
}
