/*
 * Room contract for the car_category table. It offers single or batch inserts that overwrite rows
 * with the same primary key, a read of every row in no set order, and a delete of all rows.
 */
package ru.brarimex.security_manager.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.CarCategory;

@Dao
public interface CarCategoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CarCategory carCategory);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCarCategories(List<CarCategory> carCategories);

    @Query("SELECT * FROM car_category")
    List<CarCategory> getCarCategories();

    @Query("DELETE FROM car_category")
    void deleteAll();
}
