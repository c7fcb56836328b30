/*
 * Holds car register records through StoreDao. The save and the full wipe are submitted to the
 * disk executor and return at once without a result. The single and list lookups call the DAO on
 * the caller's thread, so results read just after saveCarRegisters or clear may not yet reflect
 * them.
 */
package ru.brarimex.security_manager.repository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.db.dao.StoreDao;
import ru.brarimex.security_manager.presentation.model.CarRegister;

@Singleton
public class StoreRepository {

	@Inject
	SecurityManagerService securityManagerService;

	private final StoreDao storeDao;
	private final AppExecutors appExecutors;

	@Inject
	StoreRepository(StoreDao storeDao, AppExecutors appExecutors) {
		this.storeDao = storeDao;
		this.appExecutors = appExecutors;
	}

	public void saveCarRegisters(List<CarRegister> carRegisters) {
		appExecutors.diskIO().execute(() -> {
			storeDao.insertCarRegisters(carRegisters);
		});
	}

	public CarRegister getCarRegisterById(long cid) {
		return storeDao.getCarRegisterById(cid);
	}

	public List<CarRegister> getCarRegisters() {
		return storeDao.getCarRegisters();
	}

	public void clear() {
		appExecutors.diskIO().execute(() -> storeDao.deleteAll());
	}


}
