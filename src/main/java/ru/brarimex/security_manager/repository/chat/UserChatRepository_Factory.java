/*
 * Builds UserChatRepository instances: get() takes a UserChatDao and AppExecutors from their
 * providers and constructs the repository. The object then goes through the members injector,
 * which fills securityManagerService before it is returned.
 */
package ru.brarimex.security_manager.repository.chat;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.db.dao.UserChatDao;

public final class UserChatRepository_Factory implements Factory<UserChatRepository> {
  /**
   * Supplies the field-injected member, which the constructor leaves unset.
   */
  private final MembersInjector<UserChatRepository> userChatRepositoryMembersInjector;

  private final Provider<UserChatDao> userChatDaoProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public UserChatRepository_Factory(
      MembersInjector<UserChatRepository> userChatRepositoryMembersInjector,
      Provider<UserChatDao> userChatDaoProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.userChatRepositoryMembersInjector = userChatRepositoryMembersInjector;
    this.userChatDaoProvider = userChatDaoProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public UserChatRepository get() {
    // Every call produces a new repository and queries both providers again; no instance is cached
    // in this factory.
    return MembersInjectors.injectMembers(
        userChatRepositoryMembersInjector,
        new UserChatRepository(userChatDaoProvider.get(), appExecutorsProvider.get()));
  }

  /**
   * Static entry point that does the same as calling the constructor with these three arguments.
   */
  public static Factory<UserChatRepository> create(
      MembersInjector<UserChatRepository> userChatRepositoryMembersInjector,
      Provider<UserChatDao> userChatDaoProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new UserChatRepository_Factory(
        userChatRepositoryMembersInjector, userChatDaoProvider, appExecutorsProvider);
  }
}
