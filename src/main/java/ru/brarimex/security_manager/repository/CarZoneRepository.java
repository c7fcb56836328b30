package ru.brarimex.security_manager.repository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.db.dao.CarZoneDao;
import ru.brarimex.security_manager.presentation.model.CarZone;

/**
 * Репозиторий для зон для категорий автомобилей
 */
@SuppressWarnings("ALL")
@Singleton
public class CarZoneRepository {

    private final CarZoneDao carZoneDao;
    private final AppExecutors appExecutors;
    /**
     * Set by the members injector only after construction, so the constructor cannot use it.
     */
    @Inject
    SecurityManagerService securityManagerService;

    /**
     * Конструктор репозитории для зон авто категорий
     *
     * @param carZoneDao   Дао для зон
     * @param appExecutors токи приложения
     */
    @Inject
    CarZoneRepository(CarZoneDao carZoneDao, AppExecutors appExecutors) {
        this.carZoneDao = carZoneDao;
        this.appExecutors = appExecutors;
    }

    /**
     * сохраняет объект
     *
     * @param carZone зона
     */
    public void saveOne(CarZone carZone) {
        // Queued on the diskIO executor; the caller returns before the zone is written.
        appExecutors.diskIO().execute(() -> {
            carZoneDao.insert(carZone);
        });
    }

    /**
     * Сохарняет список зон
     *
     * @param carZones список зон
     */
    public void save (List<CarZone> carZones) {
        // The whole list goes to the DAO in one call on the diskIO executor, after this method has
        // returned.
        appExecutors.diskIO().execute(() -> {
            carZoneDao.insertCarZones(carZones);
        });
    }

    /**
     * возвращает список зон для категорий авто
     *
     * @return список зон
     */
    public List<CarZone> getCarZones() {
        // Synchronous read on the calling thread, unlike the queued writes.
        return carZoneDao.getCarZones();
    }

    /**
     * удаляет все зоны для категорий авто
     */
    public void clear () {
        // Queued; zones saved before this call are removed only when the executor runs it.
        appExecutors.diskIO().execute(carZoneDao::deleteAll);
    }


}
