/*
 * Fills the two @Inject fields of CheckpointDetailPresenter from Dagger providers. injectMembers
 * first rejects a null target and then calls get() on each provider, service first and repository
 * second. The static inject methods each set one field from one provider. The fields are
 * package-private, so this class has to be in the presenter's package to assign them.
 */
package ru.brarimex.security_manager.presentation.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.repository.CheckpointRepository;

public final class CheckpointDetailPresenter_MembersInjector implements MembersInjector<CheckpointDetailPresenter> {
  private final Provider<SecurityManagerService> mSecurityManagerServiceProvider;

  private final Provider<CheckpointRepository> mCheckpointRepositoryProvider;

  public CheckpointDetailPresenter_MembersInjector(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider,
      Provider<CheckpointRepository> mCheckpointRepositoryProvider) {
    this.mSecurityManagerServiceProvider = mSecurityManagerServiceProvider;
    this.mCheckpointRepositoryProvider = mCheckpointRepositoryProvider;
  }

  public static MembersInjector<CheckpointDetailPresenter> create(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider,
      Provider<CheckpointRepository> mCheckpointRepositoryProvider) {
    // Equivalent to the constructor: it stores the providers without calling them, so no
    // dependency is created until injection.
    return new CheckpointDetailPresenter_MembersInjector(mSecurityManagerServiceProvider, mCheckpointRepositoryProvider);
  }

  @Override
  public void injectMembers(CheckpointDetailPresenter instance) {
    // A null target throws NullPointerException with this message before any provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
    instance.mCheckpointRepository = mCheckpointRepositoryProvider.get();
  }

  public static void injectMSecurityManagerService(CheckpointDetailPresenter instance,
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }

  public static void injectMCheckpointRepository(CheckpointDetailPresenter instance,
      Provider<CheckpointRepository> mCheckpointRepositoryProvider) {
    instance.mCheckpointRepository = mCheckpointRepositoryProvider.get();
  }
}
