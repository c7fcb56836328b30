/*
 * Fills the securityManagerService field of a GeoTrackRepository that already exists, using a
 * Provider captured when the injector is created. injectMembers refuses a null target and
 * otherwise calls the provider's get once per injection. The static helper performs the same
 * assignment with a provider passed in on each call.
 */
package ru.brarimex.security_manager.repository;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

public final class GeoTrackRepository_MembersInjector
		implements MembersInjector<GeoTrackRepository> {
	private final Provider<SecurityManagerService> securityManagerServiceProvider;

	public GeoTrackRepository_MembersInjector(Provider<SecurityManagerService> securityManagerServiceProvider) {
		this.securityManagerServiceProvider = securityManagerServiceProvider;
	}

	public static MembersInjector<GeoTrackRepository> create(Provider<SecurityManagerService> securityManagerServiceProvider) {
		return new GeoTrackRepository_MembersInjector(securityManagerServiceProvider);
	}

	@Override
	public void injectMembers(GeoTrackRepository instance) {
		// A null target is rejected with an exception before the provider is read, so no value is
		// fetched for it.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			instance.securityManagerService = this.securityManagerServiceProvider.get();
		}
	}

	public static void injectSecurityManagerService(GeoTrackRepository instance, Provider<SecurityManagerService> securityManagerServiceProvider) {
		instance.securityManagerService = securityManagerServiceProvider.get();
	}
}
