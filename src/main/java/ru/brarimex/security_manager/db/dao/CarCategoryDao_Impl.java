/*
 * Implements CarCategoryDao on a RoomDatabase. One insertion adapter holds the INSERT OR REPLACE
 * statement and binds a CarCategory's id and title; one shared statement runs the delete. Each
 * write runs in its own transaction, which commits only if no exception escapes, so a failed batch
 * leaves nothing behind. Reads turn each cursor row into a new CarCategory through setters.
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

import ru.brarimex.security_manager.presentation.model.CarCategory;

/**
 * Room data access for car_category; writes replace rows by primary key.
 */
public class CarCategoryDao_Impl implements CarCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCarCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CarCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Shared by both insert methods. Bind index 1 is id and 2 is title, matching the column order
    // in createQuery.
    this.__insertionAdapterOfCarCategory = new EntityInsertionAdapter<CarCategory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `car_category`(`id`,`title`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarCategory value) {
        // bindLong takes a primitive, and unboxing a null id would throw, so null is bound as SQL
        // NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
      }
    };
    // The delete is compiled once and handed out through acquire and release, so repeated
    // deleteAll calls reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM car_category";
        return _query;
      }
    };
  }

  @Override
  public void insert(CarCategory carCategory) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCarCategory.insert(carCategory);
      // If this call is not reached, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCarCategories(List<CarCategory> carCategories) {
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: if any row throws, none of the rows are kept. An
      // empty list writes nothing and the transaction commits.
      __insertionAdapterOfCarCategory.insert(carCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CarCategory> getCarCategories() {
    final String _sql = "SELECT * FROM car_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      // Capacity is sized to the row count. An empty table gives an empty list, not null.
      final List<CarCategory> _result = new ArrayList<CarCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CarCategory _item;
        _item = new CarCategory();
        final Integer _tmpId;
        // getInt cannot return null, so NULL is checked first to keep a missing id apart from 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitle;
        // getString returns null for a NULL column, so title needs no separate null check.
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // The statement is acquired before the transaction and released after it ends, so it returns
    // to the pool on success and on failure.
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
