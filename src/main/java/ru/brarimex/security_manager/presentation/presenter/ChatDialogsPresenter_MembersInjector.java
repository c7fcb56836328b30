/*
 * Dagger members injector that sets ChatDialogsPresenter.dialogChatRepository, asking the Provider
 * for a value on each injection.
 */
package ru.brarimex.security_manager.presentation.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.repository.chat.DialogChatRepository;

public final class ChatDialogsPresenter_MembersInjector implements MembersInjector<ChatDialogsPresenter> {
  private final Provider<DialogChatRepository> dialogChatRepositoryProvider;

  public ChatDialogsPresenter_MembersInjector(
      Provider<DialogChatRepository> dialogChatRepositoryProvider) {
    this.dialogChatRepositoryProvider = dialogChatRepositoryProvider;
  }

  public static MembersInjector<ChatDialogsPresenter> create(
      Provider<DialogChatRepository> dialogChatRepositoryProvider) {
    return new ChatDialogsPresenter_MembersInjector(dialogChatRepositoryProvider);
  }

  @Override
  public void injectMembers(ChatDialogsPresenter instance) {
    // Rejects a null target with a NullPointerException before touching the field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's scope decides whether successive calls yield a shared repository or a new
    // one.
    instance.dialogChatRepository = dialogChatRepositoryProvider.get();
  }

  /**
   * Static single-field variant with no null check, so a null instance throws on the assignment
   * instead.
   */
  public static void injectDialogChatRepository(ChatDialogsPresenter instance,
      Provider<DialogChatRepository> dialogChatRepositoryProvider) {
    instance.dialogChatRepository = dialogChatRepositoryProvider.get();
  }
}
