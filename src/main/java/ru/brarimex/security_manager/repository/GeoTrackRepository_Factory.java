/*
 * Creates GeoTrackRepository instances. get() obtains a GeoTrackDao and an AppExecutors from their
 * providers, calls the package-private constructor, and then runs the members injector so
 * securityManagerService is set before the object is returned. The injector runs second, so the
 * field is null while the constructor executes.
 */
package ru.brarimex.security_manager.repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.db.dao.GeoTrackDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GeoTrackRepository_Factory implements Factory<GeoTrackRepository> {
  private final MembersInjector<GeoTrackRepository> geoTrackRepositoryMembersInjector;

  private final Provider<GeoTrackDao> geoTrackDaoProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  // Holds the providers without calling them; dependencies are resolved lazily in get().
  public GeoTrackRepository_Factory(
      MembersInjector<GeoTrackRepository> geoTrackRepositoryMembersInjector,
      Provider<GeoTrackDao> geoTrackDaoProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.geoTrackRepositoryMembersInjector = geoTrackRepositoryMembersInjector;
    this.geoTrackDaoProvider = geoTrackDaoProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  // A new repository is built per call; this factory caches nothing itself.
  @Override
  public GeoTrackRepository get() {
    return MembersInjectors.injectMembers(
        geoTrackRepositoryMembersInjector,
        new GeoTrackRepository(geoTrackDaoProvider.get(), appExecutorsProvider.get()));
  }

  public static Factory<GeoTrackRepository> create(
      MembersInjector<GeoTrackRepository> geoTrackRepositoryMembersInjector,
      Provider<GeoTrackDao> geoTrackDaoProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new GeoTrackRepository_Factory(
        geoTrackRepositoryMembersInjector, geoTrackDaoProvider, appExecutorsProvider);
  }
}
