/*
 * Fills securityManagerService on a StoreRepository after its constructor has run, which is the
 * second step of StoreRepository_Factory.get. The instance method uses the provider captured at
 * creation; the static helper takes the provider as an argument.
 */
package ru.brarimex.security_manager.repository;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

public final class StoreRepository_MembersInjector
		implements MembersInjector<StoreRepository> {
	private final Provider<SecurityManagerService> securityManagerServiceProvider;

	public StoreRepository_MembersInjector(Provider<SecurityManagerService> securityManagerServiceProvider) {
		this.securityManagerServiceProvider = securityManagerServiceProvider;
	}

	public static MembersInjector<StoreRepository> create(Provider<SecurityManagerService> securityManagerServiceProvider) {
		return new StoreRepository_MembersInjector(securityManagerServiceProvider);
	}

	@Override
	public void injectMembers(StoreRepository instance) {
		// A null target throws before the provider is asked, so no value is fetched for it.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			instance.securityManagerService = this.securityManagerServiceProvider.get();
		}
	}

	public static void injectSecurityManagerService(StoreRepository instance, Provider<SecurityManagerService> securityManagerServiceProvider) {
		instance.securityManagerService = securityManagerServiceProvider.get();
	}
}
