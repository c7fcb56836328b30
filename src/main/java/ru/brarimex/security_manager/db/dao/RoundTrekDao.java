package ru.brarimex.security_manager.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.RoundTrek;

@Dao
public interface RoundTrekDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRoundTreks(List<RoundTrek> roundTreks);

    /**
     * Treks of the template in their sort order, which is the checkpoint order of a round.
     */
    @Query("SELECT * FROM round_trek WHERE roundTemplate = :roundTemplateId ORDER BY sort")
    List<RoundTrek> getByRoundTemplateId(long roundTemplateId);

    @Query("DELETE FROM round_trek")
    void deleteAll();
}
