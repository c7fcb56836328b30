/*
 * Sets the BitrixService field of a HealthTestPresenter from a Dagger Provider, through
 * injectMembers on an instance built by create or through the static injectMBitrixService; each
 * call asks the provider again with get.
 */
package ru.brarimex.security_manager.presentation.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.BitrixService;

public final class HealthTestPresenter_MembersInjector implements MembersInjector<HealthTestPresenter> {
  private final Provider<BitrixService> mBitrixServiceProvider;

  public HealthTestPresenter_MembersInjector(Provider<BitrixService> mBitrixServiceProvider) {
    this.mBitrixServiceProvider = mBitrixServiceProvider;
  }

  public static MembersInjector<HealthTestPresenter> create(
      Provider<BitrixService> mBitrixServiceProvider) {
    return new HealthTestPresenter_MembersInjector(mBitrixServiceProvider);
  }

  @Override
  public void injectMembers(HealthTestPresenter instance) {
    // A null presenter fails at once with a named NullPointerException rather than at the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mBitrixService = mBitrixServiceProvider.get();
  }

  public static void injectMBitrixService(HealthTestPresenter instance,
      Provider<BitrixService> mBitrixServiceProvider) {
    instance.mBitrixService = mBitrixServiceProvider.get();
  }
}
