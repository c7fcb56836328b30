package ru.brarimex.security_manager.repository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.db.dao.RoundResultDao;
import ru.brarimex.security_manager.presentation.model.RoundResult;

@Singleton
public class RoundResultRepository {

	private RoundResult roundResult;

	@Inject
	SecurityManagerService securityManagerService;

	private final RoundResultDao roundResultDao;
	private final AppExecutors appExecutors;

	@Inject
	RoundResultRepository(RoundResultDao roundResultDao, AppExecutors appExecutors) {
		this.roundResultDao = roundResultDao;
		this.appExecutors = appExecutors;
	}

	/**
	 * Reads run synchronously on the calling thread.
	 */
	public RoundResult getCurrentRoundResultByTemplate(long id) {
		return roundResultDao.getCurrentRoundResultByTemplate(id);
	}

	public RoundResult getById(long id) {
		return roundResultDao.getByBaseId(id);
	}

	/**
	 * save writes synchronously so it can hand the DAO's long result back to the caller.
	 */
	public long save(RoundResult roundResult) {
		return roundResultDao.saveRoundResult(roundResult);
	}

	public List<RoundResult> getAll() {
		return roundResultDao.getAll();
	}

	/**
	 * Runs on the calling thread like save, so a save made right after it is kept.
	 */
	public void clear() {
		roundResultDao.deleteAll();
	}

}
