/*
 * Fills the three injectable fields of UpdateCheckpointResultPresenter from providers it holds
 * since construction. injectMembers reads each provider once per call and assigns the service,
 * then the round repository, then the checkpoint repository, while the static methods each set a
 * single field from a given provider. The fields are package-private, so this class has to stay in
 * the presenter's package.
 */
package ru.brarimex.security_manager.presentation.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.repository.CheckpointResultRepository;
import ru.brarimex.security_manager.repository.RoundResultRepository;

public final class UpdateCheckpointResultPresenter_MembersInjector
    implements MembersInjector<UpdateCheckpointResultPresenter> {
  /**
   * Providers are stored rather than their values, so each injection asks them anew; whether that
   * yields a shared or a new object depends on the provider.
   */
  private final Provider<SecurityManagerService> mSecurityManagerServiceProvider;

  private final Provider<RoundResultRepository> mRoundResultRepositoryProvider;

  private final Provider<CheckpointResultRepository> mCheckpointResultRepositoryProvider;

  public UpdateCheckpointResultPresenter_MembersInjector(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider,
      Provider<RoundResultRepository> mRoundResultRepositoryProvider,
      Provider<CheckpointResultRepository> mCheckpointResultRepositoryProvider) {
    this.mSecurityManagerServiceProvider = mSecurityManagerServiceProvider;
    this.mRoundResultRepositoryProvider = mRoundResultRepositoryProvider;
    this.mCheckpointResultRepositoryProvider = mCheckpointResultRepositoryProvider;
  }

  /**
   * create is a static alternative to the constructor and takes the same providers in the same
   * order.
   */
  public static MembersInjector<UpdateCheckpointResultPresenter> create(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider,
      Provider<RoundResultRepository> mRoundResultRepositoryProvider,
      Provider<CheckpointResultRepository> mCheckpointResultRepositoryProvider) {
    return new UpdateCheckpointResultPresenter_MembersInjector(
        mSecurityManagerServiceProvider,
        mRoundResultRepositoryProvider,
        mCheckpointResultRepositoryProvider);
  }

  @Override
  public void injectMembers(UpdateCheckpointResultPresenter instance) {
    // A null instance is rejected with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
    instance.mRoundResultRepository = mRoundResultRepositoryProvider.get();
    instance.mCheckpointResultRepository = mCheckpointResultRepositoryProvider.get();
  }

  /**
   * These helpers assign a single field without checking the instance, so a null instance fails
   * with an ordinary NullPointerException on assignment.
   */
  public static void injectMSecurityManagerService(
      UpdateCheckpointResultPresenter instance,
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }

  public static void injectMRoundResultRepository(
      UpdateCheckpointResultPresenter instance,
      Provider<RoundResultRepository> mRoundResultRepositoryProvider) {
    instance.mRoundResultRepository = mRoundResultRepositoryProvider.get();
  }

  public static void injectMCheckpointResultRepository(
      UpdateCheckpointResultPresenter instance,
      Provider<CheckpointResultRepository> mCheckpointResultRepositoryProvider) {
    instance.mCheckpointResultRepository = mCheckpointResultRepositoryProvider.get();
  }
}
