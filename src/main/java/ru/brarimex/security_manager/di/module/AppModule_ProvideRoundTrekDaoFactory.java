/*
 * Supplies a RoundTrekDao by asking dbProvider for a SecurityManagerDB and passing it to
 * AppModule.provideRoundTrekDao. The factory keeps no result of its own, so each get() call
 * repeats both the provider lookup and the module call.
 */
package ru.brarimex.security_manager.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brarimex.security_manager.db.SecurityManagerDB;
import ru.brarimex.security_manager.db.dao.RoundTrekDao;

public final class AppModule_ProvideRoundTrekDaoFactory implements Factory<RoundTrekDao> {
  private final AppModule module;

  private final Provider<SecurityManagerDB> dbProvider;

  public AppModule_ProvideRoundTrekDaoFactory(AppModule module,
      Provider<SecurityManagerDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public RoundTrekDao get() {
    // If the module method returns null, this throws NullPointerException with the message below,
    // so null never reaches the caller.
    return Preconditions.checkNotNull(
        module.provideRoundTrekDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RoundTrekDao> create(AppModule module,
      Provider<SecurityManagerDB> dbProvider) {
    return new AppModule_ProvideRoundTrekDaoFactory(module, dbProvider);
  }

  /** Proxies {@link AppModule#provideRoundTrekDao(SecurityManagerDB)}. */
  public static RoundTrekDao proxyProvideRoundTrekDao(AppModule instance,
      SecurityManagerDB db) {
    // Unlike get(), this path takes the database directly from the caller and applies no null
    // check.
    return instance.provideRoundTrekDao(db);
  }
}
