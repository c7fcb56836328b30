/*
 * Reads and writes Checkpoint rows in the checkpoint table through a RoomDatabase. The insertion
 * adapter binds seven nullable public fields to the seven columns, and the shared delete statement
 * is compiled once and reused. Both read queries pass every row through readCheckpoint, so the
 * single lookup and the list build objects the same way. Writes run in their own transactions,
 * which commit only when no exception is thrown, and read cursors and pooled queries are released
 * in finally blocks.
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

import ru.brarimex.security_manager.presentation.model.Checkpoint;

/**
 * Room DAO for checkpoint. The entity's systemId field is stored in the id column.
 */
public class CheckpointDao_Impl implements CheckpointDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCheckpoint;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CheckpointDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Column 1 is id but its value comes from systemId, so a rename or reorder must keep
    // createQuery and bind in step.
    this.__insertionAdapterOfCheckpoint = new EntityInsertionAdapter<Checkpoint>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `checkpoint`(`id`,`name`,`geoCoordinates`,`mapCoordinates`,`description`,`code`,`image`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Checkpoint value) {
        // Every field is a nullable object. Null goes through bindNull because bindLong cannot
        // take a null Long.
        if (value.systemId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.systemId);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.geoCoordinates == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.geoCoordinates);
        }
        if (value.mapCoordinates == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mapCoordinates);
        }
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        if (value.code == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.code);
        }
        if (value.image == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.image);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM checkpoint";
        return _query;
      }
    };
  }

  @Override
  public void insertCheckpoints(List<Checkpoint> checkpoints) {
    __db.beginTransaction();
    try {
      // A checkpoint whose systemId matches a stored id overwrites that row. The list is written
      // in one transaction, so one failing row rolls back all of them.
      __insertionAdapterOfCheckpoint.insert(checkpoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Checkpoint getCpById(long id) {
    final String _sql = "SELECT * FROM checkpoint WHERE id = ? LIMIT 1";
    // The 1 is the number of ? placeholders. The query comes from Room's pool and must be
    // released, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Checkpoint _result;
      // With LIMIT 1 and moveToFirst, an unknown id gives null rather than an exception.
      if(_cursor.moveToFirst()) {
        _result = readCheckpoint(_cursor);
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
  public List<Checkpoint> getCheckpoints() {
    final String _sql = "SELECT * FROM checkpoint";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // An empty table gives an empty list. readCheckpoint looks up every column index again for
      // each row.
      final List<Checkpoint> _result = new ArrayList<Checkpoint>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(readCheckpoint(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    // The shared delete statement is borrowed before the transaction and handed back after
    // endTransaction in the same finally block.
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
   * Checkpoint has no no-arg constructor: the row goes through the constructor (base64image is
   * not stored) and image is set afterwards.
   */
  private Checkpoint readCheckpoint(final Cursor _cursor) {
    final int _cursorIndexOfSystemId = _cursor.getColumnIndexOrThrow("id");
    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
    final int _cursorIndexOfGeoCoordinates = _cursor.getColumnIndexOrThrow("geoCoordinates");
    final int _cursorIndexOfMapCoordinates = _cursor.getColumnIndexOrThrow("mapCoordinates");
    final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
    final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
    final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
    final Long _tmpSystemId;
    // A NULL id stays null instead of becoming 0 through getLong.
    if (_cursor.isNull(_cursorIndexOfSystemId)) {
      _tmpSystemId = null;
    } else {
      _tmpSystemId = _cursor.getLong(_cursorIndexOfSystemId);
    }
    // The six strings are passed in the same order as the insert columns. getString returns null
    // for NULL columns, so no extra checks are needed.
    final Checkpoint _item = new Checkpoint(_tmpSystemId,
        _cursor.getString(_cursorIndexOfName),
        _cursor.getString(_cursorIndexOfGeoCoordinates),
        _cursor.getString(_cursorIndexOfMapCoordinates),
        _cursor.getString(_cursorIndexOfDescription),
        _cursor.getString(_cursorIndexOfCode),
        null);
    // Setting image after construction means a stored image survives a write and read, even though
    // the constructor receives null as its last argument.
    _item.setImage(_cursor.getString(_cursorIndexOfImage));
    return _item;
  }
}
