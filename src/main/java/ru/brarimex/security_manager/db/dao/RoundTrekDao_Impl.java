/*
 * Maps RoundTrek objects to and from the round_trek table through a Room database handle. Inserts
 * bind each trek to a reusable INSERT OR REPLACE statement inside one transaction, so a batch
 * lands whole or not at all. The template query walks a cursor ordered by sort and rebuilds one
 * RoundTrek per row. deleteAll clears the table through a shared compiled statement. Every read
 * releases its cursor and pooled query in finally, and every write ends its transaction there.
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

import ru.brarimex.security_manager.presentation.model.RoundTrek;

/**
 * Room DAO for round_trek. The entity's systemId is stored in the id column; the checkpoint object
 * is not stored.
 */
public class RoundTrekDao_Impl implements RoundTrekDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRoundTrek;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RoundTrekDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoundTrek = new EntityInsertionAdapter<RoundTrek>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `round_trek`(`id`,`checkPointId`,`roundTemplate`,`fieldset`,`deltaTime`,`sort`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoundTrek value) {
        stmt.bindLong(1, value.getSystemId());
        stmt.bindLong(2, value.getCheckPointId());
        stmt.bindLong(3, value.getRoundTemplate());
        // fieldset is the only nullable column bound here, and bindString does not take null, so a
        // null fieldset is bound as SQL NULL.
        if (value.getFieldset() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFieldset());
        }
        stmt.bindLong(5, value.getDeltaTime());
        stmt.bindLong(6, value.getSort());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM round_trek";
        return _query;
      }
    };
  }

  @Override
  public void insertRoundTreks(List<RoundTrek> roundTreks) {
    // A trek whose key matches an existing row replaces it. If one insert throws, the transaction
    // ends without being marked successful and the whole batch rolls back. An empty list commits
    // with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoundTrek.insert(roundTreks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RoundTrek> getByRoundTemplateId(long roundTemplateId) {
    final String _sql = "SELECT * FROM round_trek WHERE roundTemplate = ? ORDER BY sort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roundTemplateId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSystemId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCheckPointId = _cursor.getColumnIndexOrThrow("checkPointId");
      final int _cursorIndexOfRoundTemplate = _cursor.getColumnIndexOrThrow("roundTemplate");
      final int _cursorIndexOfFieldset = _cursor.getColumnIndexOrThrow("fieldset");
      final int _cursorIndexOfDeltaTime = _cursor.getColumnIndexOrThrow("deltaTime");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      // Capacity comes from the row count, and a template with no treks yields an empty list,
      // never null. Rows come back in ascending sort: sort values 2, 0, 1 in the table are
      // returned as 0, 1, 2.
      final List<RoundTrek> _result = new ArrayList<RoundTrek>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoundTrek _item;
        _item = new RoundTrek();
        _item.setSystemId(_cursor.getLong(_cursorIndexOfSystemId));
        _item.setCheckPointId(_cursor.getLong(_cursorIndexOfCheckPointId));
        _item.setRoundTemplate(_cursor.getLong(_cursorIndexOfRoundTemplate));
        // getString returns null for a NULL fieldset, matching how the insert stored it.
        _item.setFieldset(_cursor.getString(_cursorIndexOfFieldset));
        _item.setDeltaTime(_cursor.getInt(_cursorIndexOfDeltaTime));
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally keeps them from leaking when
      // a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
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
