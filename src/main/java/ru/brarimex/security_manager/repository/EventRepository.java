package ru.brarimex.security_manager.repository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.db.dao.EventDao;
import ru.brarimex.security_manager.presentation.model.EventType;

/**
 * Репозиторий для Событий и типов эвентов
 */
@SuppressWarnings("ALL")
@Singleton
public class EventRepository {

    private final EventDao eventDao;
    private final AppExecutors appExecutors;
    /**
     * Injected after construction; still null while the constructor runs.
     */
    @Inject
    SecurityManagerService securityManagerService;

    /**
     * Конструктор репозитория
     *
     * @param eventDao     дао для эвентов
     * @param appExecutors токи приложения
     */
    @Inject
    EventRepository(EventDao eventDao, AppExecutors appExecutors) {
        this.eventDao = eventDao;
        this.appExecutors = appExecutors;
    }

    /**
     * Записывает список типов эвентов в БД
     *
     * @param eventTypes список типов эвентов
     */
    public void saveTypes(List<EventType> eventTypes) {
        // Queued on diskIO like clearTypes(), so a deletion queued earlier runs before this insert.
        appExecutors.diskIO().execute(() -> eventDao.insertEventType(eventTypes));
    }

    /**
     * возвращает список тиов эвентов
     *
     * @return список типов эвентов
     */
    public List<EventType> getTypes() {
        // Synchronous read on the calling thread.
        return eventDao.getAllTypes();
    }

    /**
     * Возвращает тип эвента по строковому названию типа эвента
     *
     * @param title Строка название типа эвента
     * @return тип эвента
     */
    public EventType getTypeIdByTitle(String title) {
        // Returns the whole EventType found for this title; runs on the caller's thread.
        return eventDao.getTypeIdByTitle(title);
    }

    /**
     * Удаляет все события
     */
    public void clear() {
        // Queued on diskIO; removes events only, not event types.
        appExecutors.diskIO().execute(eventDao::deleteAll);
    }

    /**
     * Удаляет все типы эвентов
     */
    public void clearTypes() {
        // Queued on diskIO, so it takes effect after this method returns.
        appExecutors.diskIO().execute(eventDao::deleteAllTypes);
    }
}
