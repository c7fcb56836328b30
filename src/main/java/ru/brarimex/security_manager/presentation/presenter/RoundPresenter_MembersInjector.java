/*
 * Sets the four injected fields of a RoundPresenter from Dagger providers: the service and the
 * round, trek and checkpoint repositories. The constructor and create only keep the providers.
 * They are read when injectMembers runs, which calls get on each in turn and assigns the results
 * directly. This direct assignment requires those RoundPresenter fields to stay visible within
 * this package. The static inject methods set one field each from a provider the caller supplies.
 */
package ru.brarimex.security_manager.presentation.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.repository.CheckpointRepository;
import ru.brarimex.security_manager.repository.RoundRepository;
import ru.brarimex.security_manager.repository.RoundTrekRepository;

public final class RoundPresenter_MembersInjector implements MembersInjector<RoundPresenter> {
  private final Provider<SecurityManagerService> mSecurityManagerServiceProvider;

  private final Provider<RoundRepository> mRoundRepositoryProvider;

  private final Provider<RoundTrekRepository> mRoundTrekRepositoryProvider;

  private final Provider<CheckpointRepository> mCheckpointRepositoryProvider;

  /**
   * Keeps the providers without calling get, so constructing the injector creates no service or
   * repository.
   */
  public RoundPresenter_MembersInjector(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider,
      Provider<RoundRepository> mRoundRepositoryProvider,
      Provider<RoundTrekRepository> mRoundTrekRepositoryProvider,
      Provider<CheckpointRepository> mCheckpointRepositoryProvider) {
    this.mSecurityManagerServiceProvider = mSecurityManagerServiceProvider;
    this.mRoundRepositoryProvider = mRoundRepositoryProvider;
    this.mRoundTrekRepositoryProvider = mRoundTrekRepositoryProvider;
    this.mCheckpointRepositoryProvider = mCheckpointRepositoryProvider;
  }

  /**
   * Static factory with the same argument order as the constructor: service, round, trek, then
   * checkpoint repository.
   */
  public static MembersInjector<RoundPresenter> create(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider,
      Provider<RoundRepository> mRoundRepositoryProvider,
      Provider<RoundTrekRepository> mRoundTrekRepositoryProvider,
      Provider<CheckpointRepository> mCheckpointRepositoryProvider) {
    return new RoundPresenter_MembersInjector(
        mSecurityManagerServiceProvider,
        mRoundRepositoryProvider,
        mRoundTrekRepositoryProvider,
        mCheckpointRepositoryProvider);
  }

  @Override
  public void injectMembers(RoundPresenter instance) {
    // A null presenter is rejected with a message before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If any get throws, the fields before it are already assigned and the later ones stay null.
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
    instance.mRoundRepository = mRoundRepositoryProvider.get();
    instance.mRoundTrekRepository = mRoundTrekRepositoryProvider.get();
    instance.mCheckpointRepository = mCheckpointRepositoryProvider.get();
  }

  /**
   * No null check here. A null instance fails with NullPointerException on the assignment.
   */
  public static void injectMSecurityManagerService(
      RoundPresenter instance, Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }

  public static void injectMRoundRepository(
      RoundPresenter instance, Provider<RoundRepository> mRoundRepositoryProvider) {
    instance.mRoundRepository = mRoundRepositoryProvider.get();
  }

  public static void injectMRoundTrekRepository(
      RoundPresenter instance, Provider<RoundTrekRepository> mRoundTrekRepositoryProvider) {
    instance.mRoundTrekRepository = mRoundTrekRepositoryProvider.get();
  }

  public static void injectMCheckpointRepository(
      RoundPresenter instance, Provider<CheckpointRepository> mCheckpointRepositoryProvider) {
    instance.mCheckpointRepository = mCheckpointRepositoryProvider.get();
  }
}
