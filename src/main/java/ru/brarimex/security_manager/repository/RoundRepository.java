/*
 * Reads and writes round templates through RoundDao. saveRoundTemplates and clear are queued on
 * the disk executor and return at once. getRoundById and getRounds call the DAO on the caller's
 * thread and return its result directly, so a read issued right after a save may run before the
 * queued insert does.
 */
package ru.brarimex.security_manager.repository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.db.dao.RoundDao;
import ru.brarimex.security_manager.presentation.model.RoundTemplate;

@Singleton
public class RoundRepository {

	private RoundTemplate roundTemplate;

	@Inject
	SecurityManagerService securityManagerService;

	private final RoundDao roundDao;
	private final AppExecutors appExecutors;

	@Inject
	RoundRepository(RoundDao roundDao, AppExecutors appExecutors) {
		this.roundDao = roundDao;
		this.appExecutors = appExecutors;
	}

	public void saveRoundTemplates(List<RoundTemplate> roundTemplates) {
		appExecutors.diskIO().execute(() -> {
			roundDao.insertRounds(roundTemplates);
		});
	}


	public RoundTemplate getRoundById(long cid) {
		return roundDao.getRoundById(cid);
	}

	public List<RoundTemplate> getRounds() {
		return roundDao.getRounds();
	}

	public void clear(){
		appExecutors.diskIO().execute(() -> {
			roundDao.deleteAll();
		});
	}


}
