/*
 * Assigns the service and StoreRepository fields of a StorePresenter from Dagger providers. The
 * constructor and create only store the providers. get is called once per field on each
 * injectMembers call, and the static methods inject one field each.
 */
package ru.brarimex.security_manager.presentation.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.repository.StoreRepository;

public final class StorePresenter_MembersInjector implements MembersInjector<StorePresenter> {
  private final Provider<SecurityManagerService> mSecurityManagerServiceProvider;

  private final Provider<StoreRepository> mStoreRepositoryProvider;

  public StorePresenter_MembersInjector(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider,
      Provider<StoreRepository> mStoreRepositoryProvider) {
    this.mSecurityManagerServiceProvider = mSecurityManagerServiceProvider;
    this.mStoreRepositoryProvider = mStoreRepositoryProvider;
  }

  public static MembersInjector<StorePresenter> create(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider,
      Provider<StoreRepository> mStoreRepositoryProvider) {
    return new StorePresenter_MembersInjector(
        mSecurityManagerServiceProvider, mStoreRepositoryProvider);
  }

  @Override
  public void injectMembers(StorePresenter instance) {
    // Null is rejected before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Service first, then repository. If the service provider throws, the repository field is left
    // unset.
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
    instance.mStoreRepository = mStoreRepositoryProvider.get();
  }

  public static void injectMSecurityManagerService(
      StorePresenter instance,
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }

  /**
   * No null check here. A null presenter throws NullPointerException at the assignment.
   */
  public static void injectMStoreRepository(
      StorePresenter instance, Provider<StoreRepository> mStoreRepositoryProvider) {
    instance.mStoreRepository = mStoreRepositoryProvider.get();
  }
}
