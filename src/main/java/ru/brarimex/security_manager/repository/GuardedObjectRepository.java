/*
 * Stores and wipes guarded objects through GuardedObjectDao. Each write is handed to the disk
 * executor from AppExecutors, so the caller's thread returns before the database work runs, and
 * the caller gets no result or completion signal.
 */
package ru.brarimex.security_manager.repository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.db.dao.GuardedObjectDao;
import ru.brarimex.security_manager.presentation.model.GuardedObject;

@Singleton
public class GuardedObjectRepository {

	/**
	 * Set by the members injector after construction, not by the constructor, so it is still null
	 * while the constructor runs.
	 */
	@Inject
	SecurityManagerService securityManagerService;

	private final GuardedObjectDao guardedObjectDao;
	private final AppExecutors appExecutors;

	@Inject
	GuardedObjectRepository(GuardedObjectDao guardedObjectDao, AppExecutors appExecutors) {
		this.guardedObjectDao = guardedObjectDao;
		this.appExecutors = appExecutors;
	}

	public void saveObjects(List<GuardedObject> guardedObjects) {
		appExecutors.diskIO().execute(() -> {
			guardedObjectDao.insertGuardedObject(guardedObjects);
		});
	}

	public void clear() {
		appExecutors.diskIO().execute(() -> guardedObjectDao.deleteAll());
	}

}
