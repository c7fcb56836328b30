/*
 * Builds StoreRepository objects. get pulls a StoreDao and an AppExecutors from their providers,
 * constructs the repository, and passes it through the members injector so securityManagerService
 * is assigned before return. The static create only packages the collaborators into a new factory.
 */
package ru.brarimex.security_manager.repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.db.dao.StoreDao;

public final class StoreRepository_Factory implements Factory<StoreRepository> {
	private final MembersInjector<StoreRepository> storeRepositoryMembersInjector;

	private final Provider<StoreDao> storeDaoProvider;

	private final Provider<AppExecutors> appExecutorsProvider;

	public StoreRepository_Factory(
					MembersInjector<StoreRepository> storeRepositoryMembersInjector,
					Provider<StoreDao> storeDaoProvider,
					Provider<AppExecutors> appExecutorsProvider) {
		this.storeRepositoryMembersInjector = storeRepositoryMembersInjector;
		this.storeDaoProvider = storeDaoProvider;
		this.appExecutorsProvider = appExecutorsProvider;
	}

	@Override
	public StoreRepository get() {
		// Without the injector step, the returned repository would keep a null
		// securityManagerService. Each get constructs a fresh instance and calls both providers
		// again.
		return MembersInjectors.injectMembers(
						storeRepositoryMembersInjector,
						new StoreRepository(storeDaoProvider.get(), appExecutorsProvider.get()));
	}

	public static Factory<StoreRepository> create(
					MembersInjector<StoreRepository> storeRepositoryMembersInjector,
					Provider<StoreDao> storeDaoProvider,
					Provider<AppExecutors> appExecutorsProvider) {
		return new StoreRepository_Factory(
						storeRepositoryMembersInjector,
						storeDaoProvider,
						appExecutorsProvider);
	}
}
