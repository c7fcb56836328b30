/*
 * Declares Room access to the car_register table: a batch insert that replaces on conflict, a
 * lookup by id, a full listing and a call that clears the table.
 */
package ru.brarimex.security_manager.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.CarRegister;

@Dao
public interface StoreDao {

    /**
     * Rows sharing a key with an incoming register are overwritten rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCarRegisters(List<CarRegister> carRegisters);

    /**
     * Returns the car register with this id, or null if none exists.
     */
    @Query("SELECT * FROM car_register WHERE id = :id LIMIT 1")
    CarRegister getCarRegisterById(long id);

    @Query("SELECT * FROM car_register")
    List<CarRegister> getCarRegisters();

    @Query("DELETE FROM car_register")
    void deleteAll();
}
