/*
 * Writes securityManagerService into an existing RoundTrekRepository, which
 * RoundTrekRepository_Factory needs to finish the objects it constructs. The instance method uses
 * the provider fixed when the injector is created, while the static helper accepts one with each
 * call.
 */
package ru.brarimex.security_manager.repository;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

public final class RoundTrekRepository_MembersInjector
		implements MembersInjector<RoundTrekRepository> {
	private final Provider<SecurityManagerService> securityManagerServiceProvider;

	public RoundTrekRepository_MembersInjector(Provider<SecurityManagerService> securityManagerServiceProvider) {
		this.securityManagerServiceProvider = securityManagerServiceProvider;
	}

	public static MembersInjector<RoundTrekRepository> create(Provider<SecurityManagerService> securityManagerServiceProvider) {
		return new RoundTrekRepository_MembersInjector(securityManagerServiceProvider);
	}

	@Override
	public void injectMembers(RoundTrekRepository instance) {
		// Null is rejected with an explicit message before the provider is touched; otherwise the
		// provider's get is called once per injection.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			instance.securityManagerService = this.securityManagerServiceProvider.get();
		}
	}

	public static void injectSecurityManagerService(RoundTrekRepository instance, Provider<SecurityManagerService> securityManagerServiceProvider) {
		instance.securityManagerService = securityManagerServiceProvider.get();
	}
}
