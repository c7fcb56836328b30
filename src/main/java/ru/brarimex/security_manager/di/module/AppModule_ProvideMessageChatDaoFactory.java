/*
 * Adapts AppModule.provideMessageChatDao to the Factory interface. get() gets the database from
 * dbProvider, lets the module return the MessageChatDao and rejects null. The static proxy
 * performs the call on a database passed in.
 */
package ru.brarimex.security_manager.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brarimex.security_manager.db.SecurityManagerDB;
import ru.brarimex.security_manager.db.dao.MessageChatDao;

public final class AppModule_ProvideMessageChatDaoFactory implements Factory<MessageChatDao> {
  private final AppModule module;

  private final Provider<SecurityManagerDB> dbProvider;

  public AppModule_ProvideMessageChatDaoFactory(
      AppModule module, Provider<SecurityManagerDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public MessageChatDao get() {
    // Nothing is stored, so each get() reruns the module method. A null DAO raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMessageChatDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageChatDao> create(
      AppModule module, Provider<SecurityManagerDB> dbProvider) {
    // Static equivalent of the constructor that leaves its arguments unchecked.
    return new AppModule_ProvideMessageChatDaoFactory(module, dbProvider);
  }

  /** Proxies {@link AppModule#provideMessageChatDao(SecurityManagerDB)}. */
  public static MessageChatDao proxyProvideMessageChatDao(AppModule instance, SecurityManagerDB db) {
    // Direct module call that bypasses both the provider and the null check of get().
    return instance.provideMessageChatDao(db);
  }
}
