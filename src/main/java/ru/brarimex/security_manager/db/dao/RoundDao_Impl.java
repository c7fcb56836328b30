/*
 * Stores round templates in the round_template table and reads them back, using a Room database
 * passed to the constructor. Inserts go through an adapter that maps RoundTemplate's public fields
 * onto an INSERT OR REPLACE statement, and deleteAll runs a shared DELETE. Each write runs in a
 * transaction that rolls back if it throws. Both getRounds and getRoundById map rows through
 * readRoundTemplate, and getRoundById stops after the first matching row.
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

import ru.brarimex.security_manager.presentation.model.RoundTemplate;

@SuppressWarnings("unchecked")
public class RoundDao_Impl implements RoundDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRoundTemplate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RoundDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoundTemplate = new EntityInsertionAdapter<RoundTemplate>(__db) {
      public String createQuery() {
        return "INSERT OR REPLACE INTO `round_template`(`id`,`name`,`description`,`maxLength`,`collectGeo`,`startImage`,`checkpointOrdering`) VALUES (?,?,?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, RoundTemplate value) {
        // systemId is written to the id column, and readRoundTemplate reads id back into systemId,
        // so the two names carry the same value.
        stmt.bindLong(1, value.systemId);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.description);
        }
        stmt.bindLong(4, value.maxLength);
        // The three flags are primitive booleans, so each is always stored as 1 or 0 and never as
        // NULL.
        final int _tmp;
        _tmp = value.collectGeo ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.startImage ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.checkpointOrdering ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM round_template";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RoundTemplate... roundTemplates) {
    __db.beginTransaction();
    try {
      // The whole array is written in one transaction, so a failure part way through leaves none
      // of the templates stored.
      __insertionAdapterOfRoundTemplate.insert(roundTemplates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRounds(final List<RoundTemplate> roundTemplates) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoundTemplate.insert(roundTemplates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released after it, in finally, so the shared statement
    // is returned even when the delete throws.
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

  @Override
  public List<RoundTemplate> getRounds() {
    final String _sql = "SELECT * FROM round_template";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Presized to the row count; an empty table yields an empty list.
      final List<RoundTemplate> _result = new ArrayList<RoundTemplate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoundTemplate _item;
        _item = readRoundTemplate(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RoundTemplate getRoundById(final long id) {
    // LIMIT 1 stops at the first match. If no row has that id, moveToFirst returns false and the
    // method returns null, so callers must handle null; for example, an id that was never inserted
    // gives null.
    final String _sql = "SELECT * FROM round_template WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final RoundTemplate _result;
      if(_cursor.moveToFirst()) {
        _result = readRoundTemplate(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Each field is set only when its column exists, so a column missing from the cursor leaves the
   * field at its value from the no-argument constructor.
   */
  private RoundTemplate readRoundTemplate(final Cursor _cursor) {
    final RoundTemplate _result = new RoundTemplate();
    final int _cursorIndexOfSystemId = _cursor.getColumnIndex("id");
    if (_cursorIndexOfSystemId != -1) {
      final long _tmpSystemId;
      _tmpSystemId = _cursor.getLong(_cursorIndexOfSystemId);
      _result.systemId = _tmpSystemId;
    }
    final int _cursorIndexOfName = _cursor.getColumnIndex("name");
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = _cursor.getString(_cursorIndexOfName);
      _result.name = _tmpName;
    }
    final int _cursorIndexOfDescription = _cursor.getColumnIndex("description");
    if (_cursorIndexOfDescription != -1) {
      final String _tmpDescription;
      _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
      _result.description = _tmpDescription;
    }
    final int _cursorIndexOfMaxLength = _cursor.getColumnIndex("maxLength");
    if (_cursorIndexOfMaxLength != -1) {
      final int _tmpMaxLength;
      _tmpMaxLength = _cursor.getInt(_cursorIndexOfMaxLength);
      _result.maxLength = _tmpMaxLength;
    }
    final int _cursorIndexOfCollectGeo = _cursor.getColumnIndex("collectGeo");
    if (_cursorIndexOfCollectGeo != -1) {
      final boolean _tmpCollectGeo;
      final int _tmp;
      // Any non-zero integer becomes true: 1 reads as true and 0 as false.
      _tmp = _cursor.getInt(_cursorIndexOfCollectGeo);
      _tmpCollectGeo = _tmp != 0;
      _result.collectGeo = _tmpCollectGeo;
    }
    final int _cursorIndexOfStartImage = _cursor.getColumnIndex("startImage");
    if (_cursorIndexOfStartImage != -1) {
      final boolean _tmpStartImage;
      final int _tmp_1;
      _tmp_1 = _cursor.getInt(_cursorIndexOfStartImage);
      _tmpStartImage = _tmp_1 != 0;
      _result.startImage = _tmpStartImage;
    }
    final int _cursorIndexOfCheckpointOrdering = _cursor.getColumnIndex("checkpointOrdering");
    if (_cursorIndexOfCheckpointOrdering != -1) {
      final boolean _tmpCheckpointOrdering;
      final int _tmp_2;
      _tmp_2 = _cursor.getInt(_cursorIndexOfCheckpointOrdering);
      _tmpCheckpointOrdering = _tmp_2 != 0;
      _result.checkpointOrdering = _tmpCheckpointOrdering;
    }
    return _result;
  }
}
