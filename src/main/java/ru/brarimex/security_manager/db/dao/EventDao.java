/*
 * Declares the Room access methods for events and event types. It can insert lists of each with
 * REPLACE on conflict, clear each table separately, list all types, and look up the first type
 * with a given title.
 */
package ru.brarimex.security_manager.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.Event;
import ru.brarimex.security_manager.presentation.model.EventType;

@Dao
public interface EventDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEvent(List<Event> eventList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEventType(List<EventType> eventTypeList);

    @Query("DELETE FROM event")
    void deleteAll();

    @Query("DELETE FROM event_type")
    void deleteAllTypes();

    @Query("SELECT * FROM event_type")
    List<EventType> getAllTypes();

    /**
     * `LIMIT 1` keeps only the first row that matches the title.
     */
    @Query("SELECT * FROM event_type WHERE title = :title LIMIT 1")
    EventType getTypeIdByTitle(String title);
}
