/*
 * Produces CheckpointResultRepository instances for the Dagger graph. get() reads a
 * CheckpointResultDao and an AppExecutors from the providers, builds the repository, and passes it
 * through the members injector, which sets securityManagerService and returns the same object.
 * Because field injection follows construction, the constructor body cannot rely on
 * securityManagerService.
 */
package ru.brarimex.security_manager.repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.db.dao.CheckpointResultDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckpointResultRepository_Factory implements Factory<CheckpointResultRepository> {
  private final MembersInjector<CheckpointResultRepository> checkpointResultRepositoryMembersInjector;

  private final Provider<CheckpointResultDao> checkpointResultDaoProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  // Keeps the providers only; no dependency is created until get() is called.
  public CheckpointResultRepository_Factory(
      MembersInjector<CheckpointResultRepository> checkpointResultRepositoryMembersInjector,
      Provider<CheckpointResultDao> checkpointResultDaoProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.checkpointResultRepositoryMembersInjector = checkpointResultRepositoryMembersInjector;
    this.checkpointResultDaoProvider = checkpointResultDaoProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  // Every call yields a fresh repository with freshly fetched dependencies.
  @Override
  public CheckpointResultRepository get() {
    return MembersInjectors.injectMembers(
        checkpointResultRepositoryMembersInjector,
        new CheckpointResultRepository(
            checkpointResultDaoProvider.get(), appExecutorsProvider.get()));
  }

  // Static creator taking the same arguments as the constructor.
  public static Factory<CheckpointResultRepository> create(
      MembersInjector<CheckpointResultRepository> checkpointResultRepositoryMembersInjector,
      Provider<CheckpointResultDao> checkpointResultDaoProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new CheckpointResultRepository_Factory(
        checkpointResultRepositoryMembersInjector,
        checkpointResultDaoProvider,
        appExecutorsProvider);
  }
}
