/*
 * Reads and writes CarRegister rows in car_register through a Room database handle. Inserts bind
 * every field to one reusable INSERT OR REPLACE statement inside a transaction. Both queries
 * borrow a pooled RoomSQLiteQuery and hand each cursor row to readCarRegister, which maps it back
 * to an object. deleteAll runs a shared compiled DELETE in its own transaction. Cursors and pooled
 * queries are released in finally blocks, so a failed read leaves nothing open.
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

import ru.brarimex.security_manager.presentation.model.CarRegister;

/**
 * Room data access for car_register; writes replace rows by primary key.
 */
public class StoreDao_Impl implements StoreDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCarRegister;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCarRegister = new EntityInsertionAdapter<CarRegister>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `car_register`(`id`,`model`,`number`,`vin`,`comment`,`status`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarRegister value) {
        // Every field may be null. Unboxing a null id for bindLong would throw, and bindString
        // does not take null, so each absent field is bound as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getModel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModel());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumber());
        }
        if (value.getVin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVin());
        }
        if (value.getComment() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getComment());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM car_register";
        return _query;
      }
    };
  }

  @Override
  public void insertCarRegisters(List<CarRegister> carRegisters) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: a failure on any register rolls back all of
      // them, and an empty list commits without change.
      __insertionAdapterOfCarRegister.insert(carRegisters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CarRegister getCarRegisterById(long id) {
    final String _sql = "SELECT * FROM car_register WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final CarRegister _result;
      // LIMIT 1 means at most one row. No match gives null rather than an exception, so callers
      // must check for null.
      if(_cursor.moveToFirst()) {
        _result = readCarRegister(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CarRegister> getCarRegisters() {
    final String _sql = "SELECT * FROM car_register";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // An empty table yields an empty list. readCarRegister looks the column indices up again for
      // each row.
      final List<CarRegister> _result = new ArrayList<CarRegister>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(readCarRegister(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    // The compiled DELETE is borrowed before the transaction and returned after it ends, so later
    // calls reuse it.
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

  /**
   * Maps the cursor's current row, so the caller must already have moved the cursor onto a row. A
   * column missing from the result makes getColumnIndexOrThrow throw.
   */
  private CarRegister readCarRegister(final Cursor _cursor) {
    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
    final CarRegister _item = new CarRegister();
    final Long _tmpId;
    // The id is checked for NULL first because getLong cannot report a missing value, and the
    // entity keeps its id as a nullable Long.
    if (_cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = _cursor.getLong(_cursorIndexOfId);
    }
    _item.setId(_tmpId);
    _item.setModel(_cursor.getString(_cursor.getColumnIndexOrThrow("model")));
    _item.setNumber(_cursor.getString(_cursor.getColumnIndexOrThrow("number")));
    _item.setVin(_cursor.getString(_cursor.getColumnIndexOrThrow("vin")));
    _item.setComment(_cursor.getString(_cursor.getColumnIndexOrThrow("comment")));
    _item.setStatus(_cursor.getString(_cursor.getColumnIndexOrThrow("status")));
    return _item;
  }
}
