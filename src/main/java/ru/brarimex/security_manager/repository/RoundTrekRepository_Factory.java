/*
 * Supplies RoundTrekRepository objects to the injection graph. get resolves a RoundTrekDao and an
 * AppExecutors, calls the public constructor with them, and then passes the result to the members
 * injector so the field-injected securityManagerService is set. create simply wraps the three
 * dependencies in a new factory.
 */
package ru.brarimex.security_manager.repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.db.dao.RoundTrekDao;

public final class RoundTrekRepository_Factory implements Factory<RoundTrekRepository> {
	private final MembersInjector<RoundTrekRepository> roundTrekRepositoryMembersInjector;

	private final Provider<RoundTrekDao> roundTrekDaoProvider;

	private final Provider<AppExecutors> appExecutorsProvider;

	public RoundTrekRepository_Factory(
					MembersInjector<RoundTrekRepository> roundTrekRepositoryMembersInjector,
					Provider<RoundTrekDao> roundTrekDaoProvider,
					Provider<AppExecutors> appExecutorsProvider) {
		this.roundTrekRepositoryMembersInjector = roundTrekRepositoryMembersInjector;
		this.roundTrekDaoProvider = roundTrekDaoProvider;
		this.appExecutorsProvider = appExecutorsProvider;
	}

	@Override
	public RoundTrekRepository get() {
		// The providers are read on every get, so each call produces a separate repository wired
		// with whatever those providers return at that moment.
		return MembersInjectors.injectMembers(
						roundTrekRepositoryMembersInjector,
						new RoundTrekRepository(roundTrekDaoProvider.get(), appExecutorsProvider.get()));
	}

	public static Factory<RoundTrekRepository> create(
					MembersInjector<RoundTrekRepository> roundTrekRepositoryMembersInjector,
					Provider<RoundTrekDao> roundTrekDaoProvider,
					Provider<AppExecutors> appExecutorsProvider) {
		return new RoundTrekRepository_Factory(
						roundTrekRepositoryMembersInjector,
						roundTrekDaoProvider,
						appExecutorsProvider);
	}
}
