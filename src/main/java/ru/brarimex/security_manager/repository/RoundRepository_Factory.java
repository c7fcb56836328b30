/*
 * Produces RoundRepository objects. get draws a RoundDao and an AppExecutors from their providers,
 * constructs the repository, and runs it through the RoundRepository members injector so
 * securityManagerService is filled before the object is handed back. create is a static shorthand
 * for the constructor.
 */
package ru.brarimex.security_manager.repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.db.dao.RoundDao;

public final class RoundRepository_Factory implements Factory<RoundRepository> {
	private final MembersInjector<RoundRepository> roundRepositoryMembersInjector;

	private final Provider<RoundDao> roundDaoProvider;

	private final Provider<AppExecutors> appExecutorsProvider;

	public RoundRepository_Factory(
					MembersInjector<RoundRepository> roundRepositoryMembersInjector,
					Provider<RoundDao> roundDaoProvider,
					Provider<AppExecutors> appExecutorsProvider) {
		this.roundRepositoryMembersInjector = roundRepositoryMembersInjector;
		this.roundDaoProvider = roundDaoProvider;
		this.appExecutorsProvider = appExecutorsProvider;
	}

	@Override
	public RoundRepository get() {
		// The injected repository is what get returns, and a new one is constructed on every call.
		return MembersInjectors.injectMembers(
						roundRepositoryMembersInjector,
						new RoundRepository(roundDaoProvider.get(), appExecutorsProvider.get()));
	}

	public static Factory<RoundRepository> create(
					MembersInjector<RoundRepository> roundRepositoryMembersInjector,
					Provider<RoundDao> roundDaoProvider,
					Provider<AppExecutors> appExecutorsProvider) {
		return new RoundRepository_Factory(
						roundRepositoryMembersInjector,
						roundDaoProvider,
						appExecutorsProvider);
	}
}
