package ru.brarimex.security_manager.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.RoundResult;

@Dao
public interface RoundResultDao {

    /**
     * Returns the local id (base_id) of the written row; a local id of 0 gets a new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long saveRoundResult(RoundResult roundResult);

    /**
     * The latest round of this template that is still open (started and not finished), or null.
     */
    @Query("SELECT * FROM round_results WHERE roundTemplate = :templateId AND progressSynch = 1 AND dateFinish IS NULL ORDER BY base_id DESC LIMIT 1")
    RoundResult getCurrentRoundResultByTemplate(long templateId);

    @Query("SELECT * FROM round_results WHERE base_id = :baseId LIMIT 1")
    RoundResult getByBaseId(long baseId);

    @Query("SELECT * FROM round_results")
    List<RoundResult> getAll();

    @Query("DELETE FROM round_results")
    void deleteAll();
}
