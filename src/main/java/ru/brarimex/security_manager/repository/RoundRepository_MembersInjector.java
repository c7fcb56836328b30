/*
 * Assigns securityManagerService on a RoundRepository that already exists, using a Provider
 * captured at creation; RoundRepository_Factory relies on it to finish each repository it
 * constructs. A static helper performs the same assignment with a caller-supplied provider.
 */
package ru.brarimex.security_manager.repository;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

public final class RoundRepository_MembersInjector
		implements MembersInjector<RoundRepository> {
	private final Provider<SecurityManagerService> securityManagerServiceProvider;

	public RoundRepository_MembersInjector(Provider<SecurityManagerService> securityManagerServiceProvider) {
		this.securityManagerServiceProvider = securityManagerServiceProvider;
	}

	public static MembersInjector<RoundRepository> create(Provider<SecurityManagerService> securityManagerServiceProvider) {
		return new RoundRepository_MembersInjector(securityManagerServiceProvider);
	}

	@Override
	public void injectMembers(RoundRepository instance) {
		// A null target is rejected up front with a NullPointerException, so the provider is never
		// asked for a value in that case.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			instance.securityManagerService = this.securityManagerServiceProvider.get();
		}
	}

	public static void injectSecurityManagerService(RoundRepository instance, Provider<SecurityManagerService> securityManagerServiceProvider) {
		instance.securityManagerService = securityManagerServiceProvider.get();
	}
}
