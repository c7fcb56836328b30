/*
 * Populates the package-private securityManagerService field of a built EventRepository from a
 * provider; sitting in the same package is what allows the direct assignment.
 */
package ru.brarimex.security_manager.repository;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventRepository_MembersInjector implements MembersInjector<EventRepository> {
  // Queried on each injection, not cached here.
  private final Provider<SecurityManagerService> securityManagerServiceProvider;

  public EventRepository_MembersInjector(
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    this.securityManagerServiceProvider = securityManagerServiceProvider;
  }

  public static MembersInjector<EventRepository> create(
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    return new EventRepository_MembersInjector(securityManagerServiceProvider);
  }

  // Throws NullPointerException with an explicit message for a null repository; otherwise replaces
  // the field with a value from the provider.
  @Override
  public void injectMembers(EventRepository instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.securityManagerService = securityManagerServiceProvider.get();
  }

  // Same field write without the null guard.
  public static void injectSecurityManagerService(EventRepository instance,
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    instance.securityManagerService = securityManagerServiceProvider.get();
  }
}
