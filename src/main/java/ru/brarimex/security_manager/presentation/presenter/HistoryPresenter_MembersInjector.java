/*
 * Fills the three injected fields of a HistoryPresenter, namely its SecurityManagerService,
 * RoundResultRepository and CheckpointResultRepository, from Dagger Providers kept in final
 * fields. injectMembers sets all three in that order on an instance built by create, while the
 * three static methods each set one field from a provider passed in by the caller. Every
 * assignment asks its provider again with get, so sharing of instances between presenters depends
 * on how each provider is bound.
 */
package ru.brarimex.security_manager.presentation.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.repository.CheckpointResultRepository;
import ru.brarimex.security_manager.repository.RoundResultRepository;

public final class HistoryPresenter_MembersInjector implements MembersInjector<HistoryPresenter> {
  private final Provider<SecurityManagerService> mSecurityManagerServiceProvider;

  private final Provider<RoundResultRepository> mRoundResultRepositoryProvider;

  private final Provider<CheckpointResultRepository> mCheckpointResultRepositoryProvider;

  /**
   * The providers are stored as given and not called here; get runs only when a presenter is
   * injected.
   */
  public HistoryPresenter_MembersInjector(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider,
      Provider<RoundResultRepository> mRoundResultRepositoryProvider,
      Provider<CheckpointResultRepository> mCheckpointResultRepositoryProvider) {
    this.mSecurityManagerServiceProvider = mSecurityManagerServiceProvider;
    this.mRoundResultRepositoryProvider = mRoundResultRepositoryProvider;
    this.mCheckpointResultRepositoryProvider = mCheckpointResultRepositoryProvider;
  }

  public static MembersInjector<HistoryPresenter> create(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider,
      Provider<RoundResultRepository> mRoundResultRepositoryProvider,
      Provider<CheckpointResultRepository> mCheckpointResultRepositoryProvider) {
    return new HistoryPresenter_MembersInjector(
        mSecurityManagerServiceProvider,
        mRoundResultRepositoryProvider,
        mCheckpointResultRepositoryProvider);
  }

  @Override
  public void injectMembers(HistoryPresenter instance) {
    // A null presenter fails at once with a named NullPointerException before any field is
    // written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // HistoryPresenter's methods use all three fields, so each must be set before loadData or the
    // sync methods run.
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
    instance.mRoundResultRepository = mRoundResultRepositoryProvider.get();
    instance.mCheckpointResultRepository = mCheckpointResultRepositoryProvider.get();
  }

  public static void injectMSecurityManagerService(HistoryPresenter instance,
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }

  public static void injectMRoundResultRepository(HistoryPresenter instance,
      Provider<RoundResultRepository> mRoundResultRepositoryProvider) {
    instance.mRoundResultRepository = mRoundResultRepositoryProvider.get();
  }

  public static void injectMCheckpointResultRepository(HistoryPresenter instance,
      Provider<CheckpointResultRepository> mCheckpointResultRepositoryProvider) {
    instance.mCheckpointResultRepository = mCheckpointResultRepositoryProvider.get();
  }
}
