/*
 * Maps CarZone objects to and from the car_zone table through a RoomDatabase. Inserts go through
 * one INSERT OR REPLACE adapter that binds five columns in the order id, code, title, created,
 * active. Deletes use one shared compiled statement. Each write runs in its own transaction, which
 * commits only if no exception escapes. Reads rebuild each row with a no-arg CarZone and setters,
 * turning the stored active integer back into a nullable Boolean.
 */
package ru.brarimex.security_manager.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.model.CarZone;

/**
 * Room data access for car_zone; writes replace rows by primary key.
 */
public class CarZoneDao_Impl implements CarZoneDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCarZone;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CarZoneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind indexes 1 to 5 must follow the column list in createQuery, so adding a column means
    // changing both.
    this.__insertionAdapterOfCarZone = new EntityInsertionAdapter<CarZone>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `car_zone`(`id`,`code`,`title`,`created`,`active`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarZone value) {
        // bindLong takes a primitive, so a null id is bound as NULL to avoid unboxing it.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getCreated() == null) {
          stmt.bindNull(4);
        } else {
          // created is stored as the text the model holds; it is not converted to a timestamp.
          stmt.bindString(4, value.getCreated());
        }
        // The nullable active flag is stored as 1, 0 or NULL.
        final Integer _tmp;
        if (value.getActive() == null) {
          _tmp = null;
        } else {
          // For example, TRUE becomes 1 and FALSE becomes 0; a null flag leaves _tmp null and
          // takes the NULL branch below.
          _tmp = value.getActive() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM car_zone";
        return _query;
      }
    };
  }

  @Override
  public void insert(CarZone carZone) {
    __db.beginTransaction();
    try {
      // On a key conflict the whole existing row is replaced, including columns that are now null
      // in the new zone.
      __insertionAdapterOfCarZone.insert(carZone);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCarZones(List<CarZone> carZones) {
    __db.beginTransaction();
    try {
      // One transaction covers the whole batch: an exception on any element also rolls back the
      // elements written before it.
      __insertionAdapterOfCarZone.insert(carZones);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CarZone> getCarZones() {
    final String _sql = "SELECT * FROM car_zone";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, rather than
      // returning -1.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      final List<CarZone> _result = new ArrayList<CarZone>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CarZone _item;
        _item = new CarZone();
        final Integer _tmpId;
        // A NULL id stays null instead of being read as 0 by getInt.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _item.setCode(_cursor.getString(_cursorIndexOfCode));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setCreated(_cursor.getString(_cursorIndexOfCreated));
        final Boolean _tmpActive;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfActive);
        }
        // The reverse of the write mapping: any nonzero value reads as true, so a stored 2 is also
        // true, and NULL stays null.
        _tmpActive = _tmp == null ? null : _tmp != 0;
        _item.setActive(_tmpActive);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and query are freed even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    // The borrowed statement is handed back in finally after the transaction ends, whether or not
    // the delete succeeded.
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
