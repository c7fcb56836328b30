/*
 * Stores events and event types in the `event` and `event_type` tables of a Room database. The
 * constructor prepares an INSERT OR REPLACE adapter for each entity and one shared DELETE for each
 * table. Each write method runs in its own transaction. The two read methods map `event_type` rows
 * through the private converter. Events are written here but never read back.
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

import ru.brarimex.security_manager.db.ArrayConverter;
import ru.brarimex.security_manager.db.DateConverter;
import ru.brarimex.security_manager.presentation.model.Event;
import ru.brarimex.security_manager.presentation.model.EventType;

public class EventDao_Impl implements EventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfEvent;

  private final EntityInsertionAdapter __insertionAdapterOfEventType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTypes;

  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // Twelve columns are bound by position. The date is converted with `DateConverter`, the
        // images with `ArrayConverter`, and the rest are strings or the id.
        return "INSERT OR REPLACE INTO `event`(`id`,`comment`,`addedAt`,`images`,`place`,`created`,`eventType`,`eventPlaceHelp`,`userAdd`,`userAddPosition`,`eventTypeHelp`,`eventTypeColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        // The event `id` is a nullable Long. A null id is bound as NULL instead of being unboxed.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getComment() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getComment());
        }
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getAddedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final String _tmp_1;
        // The images are stored as one string produced by `ArrayConverter`. A null result stores
        // NULL.
        _tmp_1 = ArrayConverter.toTimestamp(value.getImages());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        if (value.getPlace() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlace());
        }
        if (value.getCreated() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreated());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEventType());
        }
        if (value.getEventPlaceHelp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEventPlaceHelp());
        }
        if (value.getUserAdd() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserAdd());
        }
        if (value.getUserAddPosition() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserAddPosition());
        }
        if (value.getEventTypeHelp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEventTypeHelp());
        }
        if (value.getEventTypeColor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEventTypeColor());
        }
      }
    };
    this.__insertionAdapterOfEventType = new EntityInsertionAdapter<EventType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `event_type`(`id`,`title`,`color`,`icon`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventType value) {
        // `getSystemId()` fills the `id` column, and the converter reads `id` back into
        // `setSystemId`.
        stmt.bindLong(1, value.getSystemId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcon());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM event";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTypes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM event_type";
        return _query;
      }
    };
  }

  @Override
  public void insertEvent(List<Event> eventList) {
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure on any event rolls back all events
      // from this call.
      __insertionAdapterOfEvent.insert(eventList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEventType(List<EventType> eventTypeList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventType.insert(eventTypeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Clears only `event`. Event types are cleared separately by `deleteAllTypes`.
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
  public void deleteAllTypes() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTypes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTypes.release(_stmt);
    }
  }

  @Override
  public List<EventType> getAllTypes() {
    final String _sql = "SELECT * FROM event_type";
    // Zero argument slots, because the query has no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<EventType> _result = new ArrayList<EventType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ruLegisSSecurityManagerPresentationModelEventType(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EventType getTypeIdByTitle(String title) {
    final String _sql = "SELECT * FROM event_type WHERE title = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null title binds NULL. In SQL, `title = NULL` is never true, so a null title always gives
    // a null result.
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Returns null when no type has this title.
      if(_cursor.moveToFirst()) {
        return __entityCursorConverter_ruLegisSSecurityManagerPresentationModelEventType(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Columns absent from the cursor (index -1) are skipped, and those fields keep the defaults of
   * `new EventType()`.
   */
  private EventType __entityCursorConverter_ruLegisSSecurityManagerPresentationModelEventType(
      Cursor cursor) {
    final int _cursorIndexOfSystemId = cursor.getColumnIndex("id");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfColor = cursor.getColumnIndex("color");
    final int _cursorIndexOfIcon = cursor.getColumnIndex("icon");
    final EventType _item;
    _item = new EventType();
    if (_cursorIndexOfSystemId != -1) {
      _item.setSystemId(cursor.getLong(_cursorIndexOfSystemId));
    }
    if (_cursorIndexOfTitle != -1) {
      _item.setTitle(cursor.getString(_cursorIndexOfTitle));
    }
    if (_cursorIndexOfColor != -1) {
      _item.setColor(cursor.getString(_cursorIndexOfColor));
    }
    if (_cursorIndexOfIcon != -1) {
      _item.setIcon(cursor.getString(_cursorIndexOfIcon));
    }
    return _item;
  }
}
