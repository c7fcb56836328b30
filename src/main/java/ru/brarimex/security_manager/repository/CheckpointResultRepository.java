package ru.brarimex.security_manager.repository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.db.dao.CheckpointResultDao;
import ru.brarimex.security_manager.presentation.model.CheckpointResult;

/**
 * Репозиторий для работы со сохранением и выборкой результатов обхода
 */
@SuppressWarnings("ALL")
@Singleton
public class CheckpointResultRepository {

    private final CheckpointResultDao checkpointResultDao;
    private final AppExecutors appExecutors;
    /**
     * Filled in by the members injector after construction, so it is null inside the constructor.
     */
    @Inject
    SecurityManagerService securityManagerService;

    /**
     * Конструктор класса
     *
     * @param checkpointResultDao Дао для результатов о прохождении КП/КПП
     * @param appExecutors        Токи приложения
     */
    @Inject
    CheckpointResultRepository(CheckpointResultDao checkpointResultDao, AppExecutors appExecutors) {
        this.checkpointResultDao = checkpointResultDao;
        this.appExecutors = appExecutors;
    }

    /**
     * Возвращает результат по КП
     *
     * @param baseId базовый Id
     * @return Результат о посещении
     */
    public CheckpointResult getByBaseId(int baseId) {
        // Takes an int id, while the round-result lookups take a long. Runs on the caller's
        // thread.
        return checkpointResultDao.getByBaseId(baseId);
    }

    /**
     * Записывает результат о посещении КП/КПП в БД
     *
     * @param checkpointResult Результат о посещении
     */
    public void save(CheckpointResult checkpointResult) {
        // Written synchronously on the caller's thread, like clear().
        checkpointResultDao.saveCheckpointResult(checkpointResult);
    }

    /**
     * Возвращает результаты о посещении контруольных точек по RoundResult
     *
     * @param roundResultId Id RoundResult
     * @return ЛИСТ результатов
     */
    public List<CheckpointResult> getByRoundResultID(long roundResultId) {
        // Synchronous read; blocks the caller until the DAO returns.
        return checkpointResultDao.getByRoundResultId(roundResultId);
    }

    /**
     * Возвращает список результатов о посещении в рамках RoundResult, для которых на сервере не отмечены обновления
     *
     * @param roundResultId Id RoundResult
     * @return лИСТ
     */
    public List<CheckpointResult> getListNoneUpdates(long roundResultId) {
        // Same round filter as getByRoundResultID, with the DAO's own extra condition; runs on the
        // caller's thread.
        return checkpointResultDao.getListNoneUpdates(roundResultId);
    }

    /**
     * удаляет все КРезультаты
     */
    public void clear() {
        // Runs on the caller's thread like save(), so a save made right after it is kept.
        checkpointResultDao.deleteAll();
    }
}
