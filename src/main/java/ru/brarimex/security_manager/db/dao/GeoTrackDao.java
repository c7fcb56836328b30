/*
 * Declares the Room access methods for geo points. It inserts one point or a list with REPLACE on
 * conflict, reads the points whose `synch` is 0, and deletes those whose `synch` is 1.
 */
package ru.brarimex.security_manager.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.GeoTrack;

@Dao
public interface GeoTrackDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(GeoTrack GeoTrack);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertGeoTrack(List<GeoTrack> listGeoTrack);

    /**
     * `LIKE 0` matches rows whose `synch` is 0, the points not yet marked as synchronized.
     */
    @Query("SELECT * FROM geo_points WHERE synch LIKE 0")
    List<GeoTrack> getGeoTracksBySynch();

    /**
     * Removes only the points marked with `synch` 1, so unsynchronized points stay in the table.
     */
    @Query("DELETE FROM geo_points WHERE synch LIKE 1")
    void deleteAllSynch();
}
