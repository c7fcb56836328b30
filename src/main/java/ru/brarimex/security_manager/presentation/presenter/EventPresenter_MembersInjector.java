/*
 * Fills the two injected fields of an EventPresenter from Dagger providers. injectMembers sets
 * both at once, and each static method sets one field. create and the constructor only store the
 * providers, and nothing is fetched from them until injection runs.
 */
package ru.brarimex.security_manager.presentation.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.repository.EventRepository;

public final class EventPresenter_MembersInjector implements MembersInjector<EventPresenter> {
  private final Provider<SecurityManagerService> mSecurityManagerServiceProvider;

  private final Provider<EventRepository> mEventRepositoryProvider;

  public EventPresenter_MembersInjector(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider,
      Provider<EventRepository> mEventRepositoryProvider) {
    this.mSecurityManagerServiceProvider = mSecurityManagerServiceProvider;
    this.mEventRepositoryProvider = mEventRepositoryProvider;
  }

  public static MembersInjector<EventPresenter> create(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider,
      Provider<EventRepository> mEventRepositoryProvider) {
    return new EventPresenter_MembersInjector(mSecurityManagerServiceProvider, mEventRepositoryProvider);
  }

  @Override
  public void injectMembers(EventPresenter instance) {
    // A null instance is rejected with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether two presenters share an instance depends on how
    // each provider is scoped.
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
    instance.mEventRepository = mEventRepositoryProvider.get();
  }

  /**
   * Static variant that sets only this field from the given provider, leaving the other field
   * alone.
   */
  public static void injectMSecurityManagerService(EventPresenter instance,
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }

  public static void injectMEventRepository(EventPresenter instance,
      Provider<EventRepository> mEventRepositoryProvider) {
    instance.mEventRepository = mEventRepositoryProvider.get();
  }
}
