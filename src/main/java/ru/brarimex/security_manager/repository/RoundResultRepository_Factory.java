/*
 * Creates RoundResultRepository instances on demand. get obtains the RoundResultDao and
 * AppExecutors from providers and passes them to the constructor. It then lets the members
 * injector set securityManagerService, and the object is returned only after both steps. The
 * static create bundles the three collaborators without building anything.
 */
package ru.brarimex.security_manager.repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.db.dao.RoundResultDao;

public final class RoundResultRepository_Factory implements Factory<RoundResultRepository> {
	private final MembersInjector<RoundResultRepository> roundResultRepositoryMembersInjector;

	private final Provider<RoundResultDao> roundResultDaoProvider;

	private final Provider<AppExecutors> appExecutorsProvider;

	public RoundResultRepository_Factory(
					MembersInjector<RoundResultRepository> roundResultRepositoryMembersInjector,
					Provider<RoundResultDao> roundResultDaoProvider,
					Provider<AppExecutors> appExecutorsProvider) {
		this.roundResultRepositoryMembersInjector = roundResultRepositoryMembersInjector;
		this.roundResultDaoProvider = roundResultDaoProvider;
		this.appExecutorsProvider = appExecutorsProvider;
	}

	@Override
	public RoundResultRepository get() {
		// The constructor must run before injection because the injector writes a field of an
		// object that must already exist. Skipping the injector would leave securityManagerService
		// null. Each get builds a new repository.
		return MembersInjectors.injectMembers(
						roundResultRepositoryMembersInjector,
						new RoundResultRepository(roundResultDaoProvider.get(), appExecutorsProvider.get()));
	}

	public static Factory<RoundResultRepository> create(
					MembersInjector<RoundResultRepository> roundResultRepositoryMembersInjector,
					Provider<RoundResultDao> roundResultDaoProvider,
					Provider<AppExecutors> appExecutorsProvider) {
		return new RoundResultRepository_Factory(
						roundResultRepositoryMembersInjector,
						roundResultDaoProvider,
						appExecutorsProvider);
	}
}
