/*
 * Persists RoundResult objects in round_results through a RoomDatabase and keeps two ids apart:
 * the object's id goes to the local base_id column and its systemId to the id column. Saves use an
 * INSERT OR REPLACE adapter and return the new row id, each in its own transaction. The two
 * single-row lookups share querySingle, and every read maps rows through readRoundResult. Dates
 * pass through DateConverter as epoch milliseconds, and the three boolean flags are stored as 1 or
 * 0.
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

import ru.brarimex.security_manager.db.DateConverter;
import ru.brarimex.security_manager.presentation.model.RoundResult;

/**
 * Room data access for round_results. The local id is stored in base_id and the server's systemId
 * in id.
 */
public class RoundResultDao_Impl implements RoundResultDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRoundResult;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RoundResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind indexes 1 to 16 follow the column list in createQuery. The field progressSync is
    // written to the column progressSynch, the spelling that readRoundResult and the open-round
    // query also use.
    this.__insertionAdapterOfRoundResult = new EntityInsertionAdapter<RoundResult>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets a local id of 0 take a new autoincrement base_id.
        return "INSERT OR REPLACE INTO `round_results`(`base_id`,`id`,`name`,`roundTemplate`,`dateBegin`,`dateFinish`,`geoMarkBegin`,`geoMarkFinish`,`length`,`device`,`status`,`earlyEndedReason`,`base64startImageFile`,`synch`,`progressSynch`,`roundStart`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoundResult value) {
        // id, systemId and roundTemplate are primitive longs, so they bind directly with no null
        // branch. For example, id 0 binds 0 and base_id is assigned fresh; id 5 keeps base_id 5
        // and replaces that row.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.systemId);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.roundTemplate);
        final Long _tmp;
        // A null date, such as a round not yet finished, is stored as NULL.
        // getCurrentRoundResultByTemplate depends on this through dateFinish IS NULL.
        _tmp = DateConverter.toTimestamp(value.dateBegin);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.dateFinish);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.geoMarkBegin == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.geoMarkBegin);
        }
        if (value.geoMarkFinish == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.geoMarkFinish);
        }
        if (value.length == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.length);
        }
        if (value.device == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.device);
        }
        if (value.status == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.status);
        }
        if (value.earlyEndedReason == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.earlyEndedReason);
        }
        if (value.base64startImageFile == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.base64startImageFile);
        }
        final int _tmp_2;
        // Primitive booleans always bind 1 or 0, never NULL.
        _tmp_2 = value.synch ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        final int _tmp_3;
        // A true progressSync writes progressSynch = 1, one of the conditions the open-round query
        // filters on.
        _tmp_3 = value.progressSync ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.roundStart ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM round_results";
        return _query;
      }
    };
  }

  @Override
  public long saveRoundResult(RoundResult roundResult) {
    __db.beginTransaction();
    try {
      // The return sits inside try, so endTransaction in finally still runs after the transaction
      // is marked successful and before the id leaves the method.
      long _result = __insertionAdapterOfRoundResult.insertAndReturnId(roundResult);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RoundResult getCurrentRoundResultByTemplate(long templateId) {
    // Example: if rounds with base_id 3 and 9 of template 7 both have progressSynch 1 and no
    // dateFinish, ORDER BY base_id DESC with LIMIT 1 picks 9.
    final String _sql = "SELECT * FROM round_results WHERE roundTemplate = ? AND progressSynch = 1 AND dateFinish IS NULL ORDER BY base_id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, templateId);
    // querySingle closes the cursor and releases this pooled statement, so the statement must not
    // be used after this call.
    return querySingle(_statement);
  }

  @Override
  public RoundResult getByBaseId(long baseId) {
    final String _sql = "SELECT * FROM round_results WHERE base_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, baseId);
    return querySingle(_statement);
  }

  @Override
  public List<RoundResult> getAll() {
    final String _sql = "SELECT * FROM round_results";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // An empty table gives an empty list, not null.
      final List<RoundResult> _result = new ArrayList<RoundResult>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(readRoundResult(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    // The shared delete statement is borrowed before the transaction and returned after
    // endTransaction, whether or not the delete succeeded.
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
   * Null when no row matches.
   */
  private RoundResult querySingle(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      final RoundResult _result;
      // If moveToFirst finds no row, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = readRoundResult(_cursor);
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
   * Columns are found by name on each call, so any SELECT * over round_results maps correctly
   * whatever the column order.
   */
  private RoundResult readRoundResult(final Cursor _cursor) {
    final RoundResult _item = new RoundResult();
    // base_id goes back into id and the id column into systemId, the reverse of the bind mapping.
    _item.id = _cursor.getLong(_cursor.getColumnIndexOrThrow("base_id"));
    _item.systemId = _cursor.getLong(_cursor.getColumnIndexOrThrow("id"));
    _item.name = _cursor.getString(_cursor.getColumnIndexOrThrow("name"));
    _item.roundTemplate = _cursor.getLong(_cursor.getColumnIndexOrThrow("roundTemplate"));
    final int _cursorIndexOfDateBegin = _cursor.getColumnIndexOrThrow("dateBegin");
    final Long _tmp;
    // NULL is checked before getLong, so a missing date comes back as a null Date rather than a
    // zero timestamp.
    if (_cursor.isNull(_cursorIndexOfDateBegin)) {
      _tmp = null;
    } else {
      _tmp = _cursor.getLong(_cursorIndexOfDateBegin);
    }
    _item.dateBegin = DateConverter.toDate(_tmp);
    final int _cursorIndexOfDateFinish = _cursor.getColumnIndexOrThrow("dateFinish");
    final Long _tmp_1;
    if (_cursor.isNull(_cursorIndexOfDateFinish)) {
      _tmp_1 = null;
    } else {
      _tmp_1 = _cursor.getLong(_cursorIndexOfDateFinish);
    }
    _item.dateFinish = DateConverter.toDate(_tmp_1);
    _item.geoMarkBegin = _cursor.getString(_cursor.getColumnIndexOrThrow("geoMarkBegin"));
    _item.geoMarkFinish = _cursor.getString(_cursor.getColumnIndexOrThrow("geoMarkFinish"));
    _item.length = _cursor.getString(_cursor.getColumnIndexOrThrow("length"));
    _item.device = _cursor.getString(_cursor.getColumnIndexOrThrow("device"));
    _item.status = _cursor.getString(_cursor.getColumnIndexOrThrow("status"));
    _item.earlyEndedReason = _cursor.getString(_cursor.getColumnIndexOrThrow("earlyEndedReason"));
    _item.base64startImageFile = _cursor.getString(_cursor.getColumnIndexOrThrow("base64startImageFile"));
    // Any nonzero integer reads as true; the writer only ever stores 1 or 0.
    _item.synch = _cursor.getInt(_cursor.getColumnIndexOrThrow("synch")) != 0;
    _item.progressSync = _cursor.getInt(_cursor.getColumnIndexOrThrow("progressSynch")) != 0;
    _item.roundStart = _cursor.getInt(_cursor.getColumnIndexOrThrow("roundStart")) != 0;
    return _item;
  }
}
