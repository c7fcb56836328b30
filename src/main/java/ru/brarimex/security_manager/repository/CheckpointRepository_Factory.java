/*
 * Creates CheckpointRepository objects. Each get() obtains a CheckpointDao and an AppExecutors
 * from their providers, passes them to the package-private constructor, and then lets the members
 * injector set securityManagerService. The repository's private checkpoint field is not touched
 * here, so it starts as null.
 */
package ru.brarimex.security_manager.repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.db.dao.CheckpointDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckpointRepository_Factory implements Factory<CheckpointRepository> {
  // Applied to every new instance after construction to fill the single @Inject field.
  private final MembersInjector<CheckpointRepository> checkpointRepositoryMembersInjector;

  private final Provider<CheckpointDao> checkpointDaoProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public CheckpointRepository_Factory(
      MembersInjector<CheckpointRepository> checkpointRepositoryMembersInjector,
      Provider<CheckpointDao> checkpointDaoProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.checkpointRepositoryMembersInjector = checkpointRepositoryMembersInjector;
    this.checkpointDaoProvider = checkpointDaoProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  // Returns the same instance that was just built, once injection has finished.
  @Override
  public CheckpointRepository get() {
    return MembersInjectors.injectMembers(
        checkpointRepositoryMembersInjector,
        new CheckpointRepository(checkpointDaoProvider.get(), appExecutorsProvider.get()));
  }

  // Equivalent to calling the public constructor.
  public static Factory<CheckpointRepository> create(
      MembersInjector<CheckpointRepository> checkpointRepositoryMembersInjector,
      Provider<CheckpointDao> checkpointDaoProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new CheckpointRepository_Factory(
        checkpointRepositoryMembersInjector, checkpointDaoProvider, appExecutorsProvider);
  }
}
