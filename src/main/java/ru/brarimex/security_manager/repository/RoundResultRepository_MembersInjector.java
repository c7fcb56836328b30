/*
 * Completes a RoundResultRepository after construction by assigning its securityManagerService
 * field from a Provider held since creation; RoundResultRepository_Factory calls it on every
 * object it builds. injectMembers checks for a null target before reading the provider.
 */
package ru.brarimex.security_manager.repository;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

public final class RoundResultRepository_MembersInjector
		implements MembersInjector<RoundResultRepository> {
	private final Provider<SecurityManagerService> securityManagerServiceProvider;

	public RoundResultRepository_MembersInjector(Provider<SecurityManagerService> securityManagerServiceProvider) {
		this.securityManagerServiceProvider = securityManagerServiceProvider;
	}

	public static MembersInjector<RoundResultRepository> create(Provider<SecurityManagerService> securityManagerServiceProvider) {
		return new RoundResultRepository_MembersInjector(securityManagerServiceProvider);
	}

	@Override
	public void injectMembers(RoundResultRepository instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			instance.securityManagerService = this.securityManagerServiceProvider.get();
		}
	}

	/**
	 * Takes its provider on each call and has no null guard. With a null instance, Java evaluates
	 * the provider's get first and then throws NullPointerException on the assignment.
	 */
	public static void injectSecurityManagerService(RoundResultRepository instance, Provider<SecurityManagerService> securityManagerServiceProvider) {
		instance.securityManagerService = securityManagerServiceProvider.get();
	}
}
