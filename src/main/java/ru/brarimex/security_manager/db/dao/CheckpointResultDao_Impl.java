/*
 * Stores checkpoint results in the `checkpoint_results` table of a Room database and reads them
 * back as `CheckpointResult` objects. The constructor prepares two statements: an INSERT OR
 * REPLACE adapter that binds fourteen columns, and a shared DELETE. `saveCheckpointResult` and
 * `deleteAll` run these inside a transaction. The three read methods bind one long argument, run a
 * SELECT, and pass each row to the private cursor converter, which undoes what `bind` writes. The
 * column list in the insert SQL and the bind indices must stay in the same order, because
 * placeholders are filled by position.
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
import ru.brarimex.security_manager.presentation.model.CheckpointResult;

/**
 * Each instance keeps the database it was built with, and every method runs its statements against
 * that one database.
 */
public class CheckpointResultDao_Impl implements CheckpointResultDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCheckpointResult;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CheckpointResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCheckpointResult = new EntityInsertionAdapter<CheckpointResult>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` writes NULL into `base_id` when the object's `id` is still 0, and writes
        // any other id as it is. For example, `id` 0 stores NULL and `id` 7 stores 7.
        return "INSERT OR REPLACE INTO `checkpoint_results`(`base_id`,`id`,`checkpoint`,`roundResult`,`roundResultId`,`passingTime`,`synch`,`synchLocal`,`loading`,`fieldSet`,`fieldsetValue`,`stepCount`,`geoMark`,`roundTrek`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckpointResult value) {
        // The names cross over. The object's `id` field goes into the `base_id` column, and
        // `getSystemId()` goes into the `id` column. The converter below reads them back the same
        // way.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.getSystemId());
        stmt.bindLong(3, value.getCheckpoint());
        stmt.bindLong(4, value.getRoundResult());
        stmt.bindLong(5, value.getRoundResultId());
        final Long _tmp;
        // A null date becomes a null timestamp and is stored as NULL. `getListNoneUpdates` selects
        // rows on that NULL.
        _tmp = DateConverter.toTimestamp(value.getPassingTime());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final int _tmp_1;
        // Booleans are stored as 1 or 0, and the converter reads any nonzero value back as true.
        _tmp_1 = value.getSynch() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getSynchLocal() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isLoading() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        // Nullable strings are bound as NULL rather than as text, so a null field reads back as
        // null.
        if (value.getFieldSet() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFieldSet());
        }
        if (value.getFieldsetValue() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFieldsetValue());
        }
        stmt.bindLong(12, value.getStepCount());
        if (value.getGeoMark() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGeoMark());
        }
        stmt.bindLong(14, value.getRoundTrek());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM checkpoint_results";
        return _query;
      }
    };
  }

  @Override
  public void saveCheckpointResult(CheckpointResult checkpointResult) {
    // If `insert` throws, `setTransactionSuccessful` is never reached, and `endTransaction` in the
    // finally block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCheckpointResult.insert(checkpointResult);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in the finally block
    // after it ends, so the next call can reuse it.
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
  public List<CheckpointResult> getByRoundResultId(long roundResultId) {
    final String _sql = "SELECT * FROM checkpoint_results WHERE roundResultId = ?";
    // The query object comes from a pool and has one argument slot. It must be released after the
    // cursor is closed, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roundResultId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is sized from the row count. When no row matches, the method returns an empty
      // list, not null.
      final List<CheckpointResult> _result = new ArrayList<CheckpointResult>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ruLegisSSecurityManagerPresentationModelCheckpointResult(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CheckpointResult> getListNoneUpdates(long roundResId) {
    // Returns only the rows of one round result whose `passingTime` is NULL, that is, rows saved
    // with a null passing time.
    final String _sql = "SELECT * FROM checkpoint_results WHERE roundResultId = ? AND passingTime is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roundResId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<CheckpointResult> _result = new ArrayList<CheckpointResult>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ruLegisSSecurityManagerPresentationModelCheckpointResult(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CheckpointResult getByBaseId(int baseId) {
    final String _sql = "SELECT * FROM checkpoint_results WHERE base_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, baseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Only the first matching row is mapped. The method returns null when no row has this
      // `base_id`.
      if(_cursor.moveToFirst()) {
        return __entityCursorConverter_ruLegisSSecurityManagerPresentationModelCheckpointResult(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds one object from the cursor's current row. `getColumnIndex` returns -1 for a column the
   * result lacks, and that field then keeps the default set by `new CheckpointResult()`.
   */
  private CheckpointResult __entityCursorConverter_ruLegisSSecurityManagerPresentationModelCheckpointResult(
      Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("base_id");
    final int _cursorIndexOfSystemId = cursor.getColumnIndex("id");
    final int _cursorIndexOfCheckpoint = cursor.getColumnIndex("checkpoint");
    final int _cursorIndexOfRoundResult = cursor.getColumnIndex("roundResult");
    final int _cursorIndexOfRoundResultId = cursor.getColumnIndex("roundResultId");
    final int _cursorIndexOfPassingTime = cursor.getColumnIndex("passingTime");
    final int _cursorIndexOfSynch = cursor.getColumnIndex("synch");
    final int _cursorIndexOfSynchLocal = cursor.getColumnIndex("synchLocal");
    final int _cursorIndexOfLoading = cursor.getColumnIndex("loading");
    final int _cursorIndexOfFieldSet = cursor.getColumnIndex("fieldSet");
    final int _cursorIndexOfFieldsetValue = cursor.getColumnIndex("fieldsetValue");
    final int _cursorIndexOfStepCount = cursor.getColumnIndex("stepCount");
    final int _cursorIndexOfGeoMark = cursor.getColumnIndex("geoMark");
    final int _cursorIndexOfRoundTrek = cursor.getColumnIndex("roundTrek");
    CheckpointResult _item = new CheckpointResult();
    if (_cursorIndexOfId != -1) {
      // `base_id` is read with `getInt` into the `id` field, the reverse of the bind at position
      // 1.
      _item.id = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfSystemId != -1) {
      _item.setSystemId(cursor.getLong(_cursorIndexOfSystemId));
    }
    if (_cursorIndexOfCheckpoint != -1) {
      _item.setCheckpoint(cursor.getLong(_cursorIndexOfCheckpoint));
    }
    if (_cursorIndexOfRoundResult != -1) {
      _item.setRoundResult(cursor.getLong(_cursorIndexOfRoundResult));
    }
    if (_cursorIndexOfRoundResultId != -1) {
      _item.setRoundResultId(cursor.getLong(_cursorIndexOfRoundResultId));
    }
    if (_cursorIndexOfPassingTime != -1) {
      final java.lang.Long _tmp;
      // NULL is checked before `getLong`, so a missing time reaches `DateConverter.toDate` as null
      // rather than as a number.
      if (cursor.isNull(_cursorIndexOfPassingTime)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfPassingTime);
      }
      _item.setPassingTime(DateConverter.toDate(_tmp));
    }
    if (_cursorIndexOfSynch != -1) {
      final boolean _tmp_1;
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfSynch);
      // Any nonzero value means true. For example, 1 gives true and 0 gives false.
      _tmp_1 = _tmp_2 != 0;
      _item.setSynch(_tmp_1);
    }
    if (_cursorIndexOfSynchLocal != -1) {
      final boolean _tmp_3;
      final int _tmp_4;
      _tmp_4 = cursor.getInt(_cursorIndexOfSynchLocal);
      _tmp_3 = _tmp_4 != 0;
      _item.setSynchLocal(_tmp_3);
    }
    if (_cursorIndexOfLoading != -1) {
      final boolean _tmp_5;
      final int _tmp_6;
      _tmp_6 = cursor.getInt(_cursorIndexOfLoading);
      _tmp_5 = _tmp_6 != 0;
      _item.setLoading(_tmp_5);
    }
    if (_cursorIndexOfFieldSet != -1) {
      _item.setFieldSet(cursor.getString(_cursorIndexOfFieldSet));
    }
    if (_cursorIndexOfFieldsetValue != -1) {
      _item.setFieldsetValue(cursor.getString(_cursorIndexOfFieldsetValue));
    }
    if (_cursorIndexOfStepCount != -1) {
      _item.setStepCount(cursor.getInt(_cursorIndexOfStepCount));
    }
    if (_cursorIndexOfGeoMark != -1) {
      _item.setGeoMark(cursor.getString(_cursorIndexOfGeoMark));
    }
    if (_cursorIndexOfRoundTrek != -1) {
      _item.setRoundTrek(cursor.getLong(_cursorIndexOfRoundTrek));
    }
    return _item;
  }
}
