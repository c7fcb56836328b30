/*
 * Fills the service and repository fields of EventDetailPresenter from Dagger providers.
 * injectMembers rejects a null target and then sets both fields from get(), service first. The
 * static inject methods each set one field. The fields are package-private, so this class has to
 * be in the presenter's package to assign them.
 */
package ru.brarimex.security_manager.presentation.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.repository.EventRepository;

public final class EventDetailPresenter_MembersInjector implements MembersInjector<EventDetailPresenter> {
  private final Provider<SecurityManagerService> mSecurityManagerServiceProvider;

  private final Provider<EventRepository> mEventRepositoryProvider;

  public EventDetailPresenter_MembersInjector(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider,
      Provider<EventRepository> mEventRepositoryProvider) {
    this.mSecurityManagerServiceProvider = mSecurityManagerServiceProvider;
    this.mEventRepositoryProvider = mEventRepositoryProvider;
  }

  public static MembersInjector<EventDetailPresenter> create(
      Provider<SecurityManagerService> mSecurityManagerServiceProvider,
      Provider<EventRepository> mEventRepositoryProvider) {
    // Only stores the providers; they are first called when injectMembers runs.
    return new EventDetailPresenter_MembersInjector(mSecurityManagerServiceProvider, mEventRepositoryProvider);
  }

  @Override
  public void injectMembers(EventDetailPresenter instance) {
    if (instance == null) {
      // Stops with an explicit message before any provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
    instance.mEventRepository = mEventRepositoryProvider.get();
  }

  public static void injectMSecurityManagerService(EventDetailPresenter instance,
      Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
    instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
  }

  public static void injectMEventRepository(EventDetailPresenter instance,
      Provider<EventRepository> mEventRepositoryProvider) {
    instance.mEventRepository = mEventRepositoryProvider.get();
  }
}
