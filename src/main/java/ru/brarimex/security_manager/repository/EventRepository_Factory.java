/*
 * Builds EventRepository objects. get() fetches an EventDao and an AppExecutors, constructs the
 * repository, and then injects securityManagerService through the members injector before
 * returning it. The constructor receives only the DAO and the executors; the service field is
 * filled afterwards.
 */
package ru.brarimex.security_manager.repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.db.dao.EventDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventRepository_Factory implements Factory<EventRepository> {
  // Sets securityManagerService on each instance after construction.
  private final MembersInjector<EventRepository> eventRepositoryMembersInjector;

  private final Provider<EventDao> eventDaoProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public EventRepository_Factory(
      MembersInjector<EventRepository> eventRepositoryMembersInjector,
      Provider<EventDao> eventDaoProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.eventRepositoryMembersInjector = eventRepositoryMembersInjector;
    this.eventDaoProvider = eventDaoProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  // Constructs a new repository on every call and queries the providers each time.
  @Override
  public EventRepository get() {
    return MembersInjectors.injectMembers(
        eventRepositoryMembersInjector,
        new EventRepository(eventDaoProvider.get(), appExecutorsProvider.get()));
  }

  // Static creator, same as the constructor.
  public static Factory<EventRepository> create(
      MembersInjector<EventRepository> eventRepositoryMembersInjector,
      Provider<EventDao> eventDaoProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new EventRepository_Factory(
        eventRepositoryMembersInjector, eventDaoProvider, appExecutorsProvider);
  }
}
