package ru.brarimex.security_manager.repository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.db.dao.CheckpointDao;
import ru.brarimex.security_manager.presentation.model.Checkpoint;

/**
 * Репозиторий для КП
 */
@SuppressWarnings("ALL")
@Singleton
public class CheckpointRepository {

    private final CheckpointDao checkpointDao;
    private final AppExecutors appExecutors;
    private Checkpoint checkpoint;
    /**
     * Injected after the constructor; null until the members injector has run.
     */
    @Inject
    SecurityManagerService securityManagerService;

    /**
     * Конструктор класса
     *
     * @param checkpointDao Дао для всех КП, то есть -- либо все КпП либо все КП
     * @param appExecutors  Токи приложения
     */
    @Inject
    CheckpointRepository(CheckpointDao checkpointDao, AppExecutors appExecutors) {
        this.checkpointDao = checkpointDao;
        this.appExecutors = appExecutors;
    }

    /**
     * Запсиывает список КП
     *
     * @param checkpoints список КП/КПП
     */
    public void save(List<Checkpoint> checkpoints) {
        // The list is written later on the diskIO executor; this method does not wait for it.
        appExecutors.diskIO().execute(() -> {
            checkpointDao.insertCheckpoints(checkpoints);
        });
    }

    /**
     * Возвращние КП/или КПП по его Id
     *
     * @param id Id Кп/Кпп
     * @return КП/КПП
     */
    public Checkpoint getCheckpointById(long id){
        // Runs on the caller's thread and returns whatever the DAO gives for this id.
        return checkpointDao.getCpById(id);
    }

    /**
     * Выдает полный список всех КПП или Кп
     *
     * @return список КП
     */
    public List<Checkpoint> getCheckpoints() {
        // Synchronous; blocks the caller until the DAO returns the full list.
        return checkpointDao.getCheckpoints();
    }

    /**
     * Удаляет все из бд КП/КПП
     */
    public void clear() {
        // Queued on diskIO, so the table is emptied after this method returns.
        appExecutors.diskIO().execute(checkpointDao::deleteAll);
    }
}
