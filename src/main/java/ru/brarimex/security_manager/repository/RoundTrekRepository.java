/*
 * Keeps round treks in the database through RoundTrekDao. saveTreks and clear are posted to the
 * disk executor and return before the DAO runs. getByTemplateId queries on the calling thread and
 * returns the DAO's list, so a lookup issued right after saveTreks can run before the insert does.
 */
package ru.brarimex.security_manager.repository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.db.dao.RoundTrekDao;
import ru.brarimex.security_manager.presentation.model.RoundTrek;

@Singleton
public class RoundTrekRepository {

	private List<RoundTrek> roundTreks;

	@Inject
	SecurityManagerService securityManagerService;

	private final RoundTrekDao roundTrekDao;
	private final AppExecutors appExecutors;

	@Inject
	public RoundTrekRepository(RoundTrekDao roundTrekDao, AppExecutors appExecutors) {
		this.roundTrekDao = roundTrekDao;
		this.appExecutors = appExecutors;
	}

	public void saveTreks(List<RoundTrek> treks) {
		appExecutors.diskIO().execute(() -> {
			roundTrekDao.insertRoundTreks(treks);
		});
	}

	public List<RoundTrek> getByTemplateId(long id) {
		return roundTrekDao.getByRoundTemplateId(id);
	}

	public void clear() {
		appExecutors.diskIO().execute(() -> {
			roundTrekDao.deleteAll();
		});
	}
}
