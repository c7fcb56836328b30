/*
 * Writes guarded objects into the guarded_object table and clears it, using a Room database passed
 * to the constructor. An insertion adapter maps each object's five fields to an INSERT OR REPLACE
 * statement, and a shared DELETE statement empties the table. Each public method runs its
 * statement inside one transaction, which rolls back if the work throws.
 */
package ru.brarimex.security_manager.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.GuardedObject;

@SuppressWarnings("unchecked")
public class GuardedObjectDao_Impl implements GuardedObjectDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfGuardedObject;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GuardedObjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // id is bound as a plain long with no null check, while name, slug and geoCoordinates become
    // NULL when absent.
    this.__insertionAdapterOfGuardedObject = new EntityInsertionAdapter<GuardedObject>(__db) {
      public String createQuery() {
        return "INSERT OR REPLACE INTO `guarded_object`(`id`,`name`,`slug`,`active`,`geoCoordinates`) VALUES (?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, GuardedObject value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSlug());
        }
        // active is stored as 1 for true, 0 for false, and NULL when unset.
        final Integer _tmp;
        if (value.getActive() == null) {
          _tmp = null;
        } else {
          _tmp = value.getActive() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getGeoCoordinates() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGeoCoordinates());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM guarded_object";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GuardedObject... guardedObjects) {
    __db.beginTransaction();
    try {
      // Every object in the array is written inside the same transaction, so one failing row
      // undoes the rest; an empty array writes no rows.
      __insertionAdapterOfGuardedObject.insert(guardedObjects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertGuardedObject(final List<GuardedObject> geoTrack) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfGuardedObject.insert(geoTrack);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Released in finally, after the transaction ends, so the shared statement stays reusable even
    // if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
