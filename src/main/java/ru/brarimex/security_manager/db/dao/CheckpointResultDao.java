/*
 * Room contract for the checkpoint_results table. It offers an insert that overwrites a row with
 * the same key and a delete of all rows. It also offers lookups of a round's results, of that
 * round's results still missing a passing time, and of one result by base_id. The round lookups
 * take a long id; getByBaseId takes an int.
 */
package ru.brarimex.security_manager.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.CheckpointResult;

@Dao
public interface CheckpointResultDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveCheckpointResult(CheckpointResult checkpointResult);

    @Query("DELETE FROM checkpoint_results")
    void deleteAll();

    @Query("SELECT * FROM checkpoint_results WHERE roundResultId = :roundResultId")
    List<CheckpointResult> getByRoundResultId(long roundResultId);

    /**
     * Results of the round that have no passing time yet.
     */
    @Query("SELECT * FROM checkpoint_results WHERE roundResultId = :roundResId AND passingTime is null")
    List<CheckpointResult> getListNoneUpdates(long roundResId);

    @Query("SELECT * FROM checkpoint_results WHERE base_id = :baseId")
    CheckpointResult getByBaseId(int baseId);
}
