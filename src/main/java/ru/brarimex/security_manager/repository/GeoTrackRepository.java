package ru.brarimex.security_manager.repository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.db.dao.GeoTrackDao;
import ru.brarimex.security_manager.presentation.model.GeoTrack;

/**
 * Репозиторий для Геотрейса
 */
@SuppressWarnings("ALL")
@Singleton
public class GeoTrackRepository {

    private final GeoTrackDao geoTrackDao;
    private final AppExecutors appExecutors;
    /**
     * Set by the members injector after construction, so the constructor cannot use it.
     */
    @Inject
    SecurityManagerService securityManagerService;

    /**
     * Конструктор репозитория
     *
     * @param geoTrackDao Дао для геотрейса
     * @param appExecutors токи приложения
     */
    @Inject
    GeoTrackRepository(GeoTrackDao geoTrackDao, AppExecutors appExecutors) {
        this.geoTrackDao = geoTrackDao;
        this.appExecutors = appExecutors;
    }

    /**
     * Записывает один геотрейс
     *
     * @param geoTrack точка геотрейса
     */
    public void saveOne(GeoTrack geoTrack) {
        // Queued on diskIO; the caller returns before the point is stored.
        appExecutors.diskIO().execute(() -> {
            geoTrackDao.insert(geoTrack);
        });
    }

    /**
     * записывает список точек геотрейса в БД
     *
     * @param geoTracks список точек
     */
    public void save (List<GeoTrack> geoTracks) {
        // The whole list is passed to the DAO in one call on the executor, after this method
        // returns.
        appExecutors.diskIO().execute(() -> {
            geoTrackDao.insertGeoTrack(geoTracks);
        });
    }

    /**
     * возвращает список точек геотрейса
     *
     * @return список точек геотрейса
     */
    public List<GeoTrack> getGeoTracks () {
        // Goes through getGeoTracksBySynch and runs on the caller's thread.
        return geoTrackDao.getGeoTracksBySynch();
    }

    /**
     * удяляет все точки геотрейса
     * */
    public void clear () {
        // Uses deleteAllSynch, queued on diskIO like the inserts.
        appExecutors.diskIO().execute(geoTrackDao::deleteAllSynch);
    }
}
