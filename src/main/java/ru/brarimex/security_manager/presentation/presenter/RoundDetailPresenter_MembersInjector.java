/*
 * Fills the seven injected fields of a RoundDetailPresenter from Dagger Provider objects: the
 * service, five repositories and the executor holder. The constructor and create only store the
 * providers. Nothing is fetched until injectMembers runs, which calls each provider's get once and
 * writes the result straight into the presenter's fields. Because these are direct field
 * assignments, those RoundDetailPresenter fields must stay non-private and the class must stay in
 * this package. The static inject methods do the same for a single field, using whatever provider
 * the caller passes.
 */
package ru.brarimex.security_manager.presentation.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.repository.CheckpointRepository;
import ru.brarimex.security_manager.repository.CheckpointResultRepository;
import ru.brarimex.security_manager.repository.RoundRepository;
import ru.brarimex.security_manager.repository.RoundResultRepository;
import ru.brarimex.security_manager.repository.RoundTrekRepository;

public final class RoundDetailPresenter_MembersInjector
    implements MembersInjector<RoundDetailPresenter> {
  /**
   * Providers are held rather than instances, so every injectMembers call asks them again. Whether
   * get returns a shared object or a new one is up to each provider.
   */
  private final Provider<SecurityManagerService> mSecurityManagerServiceProvider;

  private final Provider<RoundRepository> mRoundRepositoryProvider;

  private final Provider<RoundTrekRepository> mRoundTrekRepositoryProvider;

  private final Provider<CheckpointRepository> mCheckpointRepositoryProvider;

  private final Provider<RoundResultRepository> mRoundResultRepositoryProvider;

  private final Provider<CheckpointResultRepository> mCheckpointResultRepositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  /**
   * Stores the providers without calling get, so building the injector never creates any
   * dependency.
   */
  public RoundDetailPresenter_MembersInjector(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider,
      Provider<RoundRepository> mRoundRepositoryProvider,
      Provider<RoundTrekRepository> mRoundTrekRepositoryProvider,
      Provider<CheckpointRepository> mCheckpointRepositoryProvider,
      Provider<RoundResultRepository> mRoundResultRepositoryProvider,
      Provider<CheckpointResultRepository> mCheckpointResultRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.mSecurityManagerServiceProvider = mSecurityManagerServiceProvider;
    this.mRoundRepositoryProvider = mRoundRepositoryProvider;
    this.mRoundTrekRepositoryProvider = mRoundTrekRepositoryProvider;
    this.mCheckpointRepositoryProvider = mCheckpointRepositoryProvider;
    this.mRoundResultRepositoryProvider = mRoundResultRepositoryProvider;
    this.mCheckpointResultRepositoryProvider = mCheckpointResultRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  /**
   * Same as the constructor. The argument order must match it: service, round, trek, checkpoint,
   * round result, checkpoint result, then executors.
   */
  public static MembersInjector<RoundDetailPresenter> create(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider,
      Provider<RoundRepository> mRoundRepositoryProvider,
      Provider<RoundTrekRepository> mRoundTrekRepositoryProvider,
      Provider<CheckpointRepository> mCheckpointRepositoryProvider,
      Provider<RoundResultRepository> mRoundResultRepositoryProvider,
      Provider<CheckpointResultRepository> mCheckpointResultRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new RoundDetailPresenter_MembersInjector(
        mSecurityManagerServiceProvider,
        mRoundRepositoryProvider,
        mRoundTrekRepositoryProvider,
        mCheckpointRepositoryProvider,
        mRoundResultRepositoryProvider,
        mCheckpointResultRepositoryProvider,
        appExecutorsProvider);
  }

  @Override
  public void injectMembers(RoundDetailPresenter instance) {
    // A null presenter is rejected with an explicit message before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in declaration order. If a provider's get throws, the fields before it are
    // already written and the ones after it stay unset.
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
    instance.mRoundRepository = mRoundRepositoryProvider.get();
    instance.mRoundTrekRepository = mRoundTrekRepositoryProvider.get();
    instance.mCheckpointRepository = mCheckpointRepositoryProvider.get();
    instance.mRoundResultRepository = mRoundResultRepositoryProvider.get();
    instance.mCheckpointResultRepository = mCheckpointResultRepositoryProvider.get();
    instance.appExecutors = appExecutorsProvider.get();
  }

  /**
   * Unlike injectMembers, none of the single-field methods checks for null. A null instance throws
   * NullPointerException at the assignment itself.
   */
  public static void injectMSecurityManagerService(
      RoundDetailPresenter instance,
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }

  public static void injectMRoundRepository(
      RoundDetailPresenter instance, Provider<RoundRepository> mRoundRepositoryProvider) {
    instance.mRoundRepository = mRoundRepositoryProvider.get();
  }

  public static void injectMRoundTrekRepository(
      RoundDetailPresenter instance, Provider<RoundTrekRepository> mRoundTrekRepositoryProvider) {
    instance.mRoundTrekRepository = mRoundTrekRepositoryProvider.get();
  }

  public static void injectMCheckpointRepository(
      RoundDetailPresenter instance,
      Provider<CheckpointRepository> mCheckpointRepositoryProvider) {
    instance.mCheckpointRepository = mCheckpointRepositoryProvider.get();
  }

  public static void injectMRoundResultRepository(
      RoundDetailPresenter instance,
      Provider<RoundResultRepository> mRoundResultRepositoryProvider) {
    instance.mRoundResultRepository = mRoundResultRepositoryProvider.get();
  }

  public static void injectMCheckpointResultRepository(
      RoundDetailPresenter instance,
      Provider<CheckpointResultRepository> mCheckpointResultRepositoryProvider) {
    instance.mCheckpointResultRepository = mCheckpointResultRepositoryProvider.get();
  }

  public static void injectAppExecutors(
      RoundDetailPresenter instance, Provider<AppExecutors> appExecutorsProvider) {
    instance.appExecutors = appExecutorsProvider.get();
  }
}
