/*
 * Builds GuardedObjectRepository instances for the injection graph. get asks the DAO and executor
 * providers for their values and calls the constructor with them. It then passes the new object to
 * the members injector, so its field-injected service is set before the object is returned. The
 * static create only wraps the three collaborators; nothing is built until get is called.
 */
package ru.brarimex.security_manager.repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.db.dao.GuardedObjectDao;

public final class GuardedObjectRepository_Factory implements Factory<GuardedObjectRepository> {
	private final MembersInjector<GuardedObjectRepository> guardedObjectRepositoryMembersInjector;

	private final Provider<GuardedObjectDao> guardedObjectDaoProvider;

	private final Provider<AppExecutors> appExecutorsProvider;

	public GuardedObjectRepository_Factory(
					MembersInjector<GuardedObjectRepository> guardedObjectRepositoryMembersInjector,
					Provider<GuardedObjectDao> guardedObjectDaoProvider,
					Provider<AppExecutors> appExecutorsProvider) {
		this.guardedObjectRepositoryMembersInjector = guardedObjectRepositoryMembersInjector;
		this.guardedObjectDaoProvider = guardedObjectDaoProvider;
		this.appExecutorsProvider = appExecutorsProvider;
	}

	@Override
	public GuardedObjectRepository get() {
		// The constructor runs first and field injection second, so the returned object is
		// complete. Each get call constructs a new repository.
		return MembersInjectors.injectMembers(
						guardedObjectRepositoryMembersInjector,
						new GuardedObjectRepository(
										guardedObjectDaoProvider.get(), appExecutorsProvider.get()));
	}

	public static Factory<GuardedObjectRepository> create(
					MembersInjector<GuardedObjectRepository> guardedObjectRepositoryMembersInjector,
					Provider<GuardedObjectDao> guardedObjectDaoProvider,
					Provider<AppExecutors> appExecutorsProvider) {
		return new GuardedObjectRepository_Factory(
						guardedObjectRepositoryMembersInjector,
						guardedObjectDaoProvider,
						appExecutorsProvider);
	}
}
