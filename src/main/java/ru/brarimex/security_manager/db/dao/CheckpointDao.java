/*
 * Room contract for the checkpoint table. It offers a batch insert that overwrites rows with the
 * same key, a lookup of one checkpoint by id, a read of every row, and a delete of all rows.
 */
package ru.brarimex.security_manager.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.Checkpoint;

@Dao
public interface CheckpointDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCheckpoints(List<Checkpoint> checkpoints);

    /**
     * Returns the checkpoint with this id, or null if none exists.
     */
    @Query("SELECT * FROM checkpoint WHERE id = :id LIMIT 1")
    Checkpoint getCpById(long id);

    @Query("SELECT * FROM checkpoint")
    List<Checkpoint> getCheckpoints();

    @Query("DELETE FROM checkpoint")
    void deleteAll();
}
