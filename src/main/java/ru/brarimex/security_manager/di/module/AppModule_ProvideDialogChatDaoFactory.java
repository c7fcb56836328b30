/*
 * Adapts AppModule.provideDialogChatDao to the Factory interface. get() obtains the database from
 * dbProvider, has the module return the DialogChatDao and rejects null. The static proxy runs the
 * module method on a database given directly.
 */
package ru.brarimex.security_manager.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brarimex.security_manager.db.SecurityManagerDB;
import ru.brarimex.security_manager.db.dao.DialogChatDao;

public final class AppModule_ProvideDialogChatDaoFactory implements Factory<DialogChatDao> {
  private final AppModule module;

  private final Provider<SecurityManagerDB> dbProvider;

  public AppModule_ProvideDialogChatDaoFactory(
      AppModule module, Provider<SecurityManagerDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DialogChatDao get() {
    // The factory stores nothing, so each get() triggers a fresh module call. A null DAO fails
    // with a NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.provideDialogChatDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DialogChatDao> create(
      AppModule module, Provider<SecurityManagerDB> dbProvider) {
    // Static equivalent of the constructor; the arguments pass through unchecked.
    return new AppModule_ProvideDialogChatDaoFactory(module, dbProvider);
  }

  /** Proxies {@link AppModule#provideDialogChatDao(SecurityManagerDB)}. */
  public static DialogChatDao proxyProvideDialogChatDao(AppModule instance, SecurityManagerDB db) {
    // Direct module call that skips dbProvider and the null check performed in get().
    return instance.provideDialogChatDao(db);
  }
}
