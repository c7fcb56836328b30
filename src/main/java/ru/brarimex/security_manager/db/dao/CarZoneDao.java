/*
 * Room contract for the car_zone table. It offers single or batch inserts that overwrite rows with
 * the same primary key, a read of every row in no set order, and a delete of all rows.
 */
package ru.brarimex.security_manager.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.CarZone;

@Dao
public interface CarZoneDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CarZone carZone);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCarZones(List<CarZone> carZones);

    @Query("SELECT * FROM car_zone")
    List<CarZone> getCarZones();

    @Query("DELETE FROM car_zone")
    void deleteAll();
}
