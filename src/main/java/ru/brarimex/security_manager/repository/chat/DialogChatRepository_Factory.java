/*
 * Builds DialogChatRepository instances: get() takes a DAO and executors from their providers and
 * passes them to the constructor. It then hands the new object to the members injector, so the
 * securityManagerService field is filled before the instance is returned.
 */
package ru.brarimex.security_manager.repository.chat;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.db.dao.DialogChatDao;

public final class DialogChatRepository_Factory implements Factory<DialogChatRepository> {
  /**
   * Fills the field-injected members after construction, because the constructor alone leaves
   * securityManagerService unset.
   */
  private final MembersInjector<DialogChatRepository> dialogChatRepositoryMembersInjector;

  private final Provider<DialogChatDao> dialogChatDaoProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public DialogChatRepository_Factory(
      MembersInjector<DialogChatRepository> dialogChatRepositoryMembersInjector,
      Provider<DialogChatDao> dialogChatDaoProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.dialogChatRepositoryMembersInjector = dialogChatRepositoryMembersInjector;
    this.dialogChatDaoProvider = dialogChatDaoProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public DialogChatRepository get() {
    // Each call constructs a fresh repository and asks each provider again; nothing in this
    // factory caches the result.
    return MembersInjectors.injectMembers(
        dialogChatRepositoryMembersInjector,
        new DialogChatRepository(dialogChatDaoProvider.get(), appExecutorsProvider.get()));
  }

  /**
   * Static entry point that does the same as calling the constructor with these three arguments.
   */
  public static Factory<DialogChatRepository> create(
      MembersInjector<DialogChatRepository> dialogChatRepositoryMembersInjector,
      Provider<DialogChatDao> dialogChatDaoProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new DialogChatRepository_Factory(
        dialogChatRepositoryMembersInjector, dialogChatDaoProvider, appExecutorsProvider);
  }
}
