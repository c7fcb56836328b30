/*
 * Sets the package-visible securityManagerService field of a GuardedObjectRepository after it is
 * constructed, which is how GuardedObjectRepository_Factory completes each new object.
 * injectMembers throws NullPointerException for a null target and otherwise calls the held
 * provider's get once.
 */
package ru.brarimex.security_manager.repository;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

public final class GuardedObjectRepository_MembersInjector
		implements MembersInjector<GuardedObjectRepository> {
	private final Provider<SecurityManagerService> securityManagerServiceProvider;

	public GuardedObjectRepository_MembersInjector(Provider<SecurityManagerService> securityManagerServiceProvider) {
		this.securityManagerServiceProvider = securityManagerServiceProvider;
	}

	public static MembersInjector<GuardedObjectRepository> create(Provider<SecurityManagerService> securityManagerServiceProvider) {
		return new GuardedObjectRepository_MembersInjector(securityManagerServiceProvider);
	}

	@Override
	public void injectMembers(GuardedObjectRepository instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			instance.securityManagerService = this.securityManagerServiceProvider.get();
		}
	}

	/**
	 * Static variant that takes the provider on each call and has no explicit null guard. With a
	 * null instance, Java evaluates the provider's get first and only then throws
	 * NullPointerException on the assignment.
	 */
	public static void injectSecurityManagerService(GuardedObjectRepository instance, Provider<SecurityManagerService> securityManagerServiceProvider) {
		instance.securityManagerService = securityManagerServiceProvider.get();
	}
}
