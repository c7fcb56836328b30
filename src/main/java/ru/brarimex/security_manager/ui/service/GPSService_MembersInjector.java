/*
 * Dagger members injector for GPSService. It holds one Provider per @Inject field and copies
 * values into an instance when injectMembers is called. Three fields receive provider.get() at
 * injection time. updateCheckpointResultPresenter receives the Provider itself, so a presenter is
 * only obtained when GPSService calls get(). The static inject methods set one field each and can
 * be used on their own.
 */
package ru.brarimex.security_manager.ui.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.presenter.UpdateCheckpointResultPresenter;
import ru.brarimex.security_manager.repository.GeoTrackRepository;

public final class GPSService_MembersInjector implements MembersInjector<GPSService> {
  /**
   * One Provider per injected field of GPSService, kept for every later injectMembers call.
   */
  private final Provider<SecurityManagerService> securityManagerServiceProvider;

  private final Provider<GeoTrackRepository> geoTrackRepositoryProvider;

  private final Provider<UpdateCheckpointResultPresenter> updateCheckpointResultPresenterProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public GPSService_MembersInjector(
      Provider<SecurityManagerService> securityManagerServiceProvider,
      Provider<GeoTrackRepository> geoTrackRepositoryProvider,
      Provider<UpdateCheckpointResultPresenter> updateCheckpointResultPresenterProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.securityManagerServiceProvider = securityManagerServiceProvider;
    this.geoTrackRepositoryProvider = geoTrackRepositoryProvider;
    this.updateCheckpointResultPresenterProvider = updateCheckpointResultPresenterProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  /**
   * Static factory that only forwards the four providers to the constructor.
   */
  public static MembersInjector<GPSService> create(
      Provider<SecurityManagerService> securityManagerServiceProvider,
      Provider<GeoTrackRepository> geoTrackRepositoryProvider,
      Provider<UpdateCheckpointResultPresenter> updateCheckpointResultPresenterProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new GPSService_MembersInjector(
        securityManagerServiceProvider,
        geoTrackRepositoryProvider,
        updateCheckpointResultPresenterProvider,
        appExecutorsProvider);
  }

  @Override
  public void injectMembers(GPSService instance) {
    // A null instance fails fast with a message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, which works because GPSService declares them
    // package-private in this same package.
    instance.securityManagerService = securityManagerServiceProvider.get();
    instance.geoTrackRepository = geoTrackRepositoryProvider.get();
    // The Provider is assigned unresolved, unlike the other fields, matching the Provider type of
    // that field.
    instance.updateCheckpointResultPresenter = updateCheckpointResultPresenterProvider;
    instance.appExecutors = appExecutorsProvider.get();
  }

  public static void injectSecurityManagerService(
      GPSService instance, Provider<SecurityManagerService> securityManagerServiceProvider) {
    instance.securityManagerService = securityManagerServiceProvider.get();
  }

  public static void injectGeoTrackRepository(
      GPSService instance, Provider<GeoTrackRepository> geoTrackRepositoryProvider) {
    instance.geoTrackRepository = geoTrackRepositoryProvider.get();
  }

  public static void injectUpdateCheckpointResultPresenter(
      GPSService instance,
      Provider<UpdateCheckpointResultPresenter> updateCheckpointResultPresenter) {
    // Takes and stores the Provider itself; the other static methods resolve theirs with get().
    instance.updateCheckpointResultPresenter = updateCheckpointResultPresenter;
  }

  public static void injectAppExecutors(
      GPSService instance, Provider<AppExecutors> appExecutorsProvider) {
    instance.appExecutors = appExecutorsProvider.get();
  }
}
