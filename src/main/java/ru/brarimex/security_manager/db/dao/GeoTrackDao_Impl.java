/*
 * Stores location samples in the geo_track table and reads them back, using a Room database passed
 * to the constructor. The constructor builds two reusable pieces: an insertion adapter that maps
 * each GeoTrack field to an INSERT OR REPLACE placeholder, and a shared DELETE statement. The
 * public write methods wrap these in a transaction. Reading goes the other way:
 * getGeoTracksBySynch walks a cursor, and __readGeoTrack turns each row back into a GeoTrack. The
 * synch column links the two sides, since rows with synch 0 are the ones returned and rows with
 * synch 1 are the ones deleted.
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

import ru.brarimex.security_manager.presentation.model.GeoTrack;

@SuppressWarnings("unchecked")
public class GeoTrackDao_Impl implements GeoTrackDao {
  /**
   * Database that owns the connection and the transactions; every method here runs its work
   * through it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfGeoTrack;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSynch;

  public GeoTrackDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Maps one GeoTrack onto the eleven placeholders in column order; with OR REPLACE, a row that
    // clashes with an existing one on a table constraint overwrites it instead of failing the
    // insert.
    this.__insertionAdapterOfGeoTrack = new EntityInsertionAdapter<GeoTrack>(__db) {
      public String createQuery() {
        return "INSERT OR REPLACE INTO `geo_track`(`id`,`imei`,`timestamp`,`latitude`,`longitude`,`altitude`,`accuracy`,`provider`,`battery`,`signalStrength`,`synch`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, GeoTrack value) {
        // Nullable wrapper fields get bindNull, so the column stores SQL NULL rather than a
        // default value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getImei() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImei());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTimestamp());
        }
        // Coordinates, altitude, accuracy and battery are bound as they are, with no NULL path, so
        // each of these getters must yield a value for every object passed in.
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindDouble(6, value.getAltitude());
        stmt.bindDouble(7, value.getAccuracy());
        if (value.getProvider() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProvider());
        }
        stmt.bindLong(9, value.getBattery());
        if (value.getSignal() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSignal());
        }
        // The Boolean is stored as an integer: true becomes 1, false 0, and null stays NULL.
        // Neither synch = 0 nor synch = 1 matches NULL, so such a row is neither returned by
        // getGeoTracksBySynch nor removed by deleteAllSynch.
        final Integer _tmp;
        if (value.getSynch() == null) {
          _tmp = null;
        } else {
          _tmp = value.getSynch() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
      }
    };
    // Compiled once and shared between calls; acquire and release must be paired around each use.
    this.__preparedStmtOfDeleteAllSynch = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM geo_track WHERE synch = 1";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GeoTrack geoTrack) {
    // The insert only takes effect if setTransactionSuccessful is reached; an exception skips it,
    // and endTransaction then rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGeoTrack.insert(geoTrack);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertGeoTrack(final List<GeoTrack> geoTrack) {
    __db.beginTransaction();
    try {
      // All elements go in one transaction, so a failure on any element discards the whole list.
      __insertionAdapterOfGeoTrack.insert(geoTrack);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSynch() {
    // The statement is acquired before the transaction opens and released in finally, after the
    // transaction ends, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSynch.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSynch.release(_stmt);
    }
  }

  @Override
  public List<GeoTrack> getGeoTracksBySynch() {
    // Picks the rows still marked 0; rows marked 1 are the ones deleteAllSynch removes.
    final String _sql = "SELECT * FROM geo_track WHERE synch = 0";
    // The pooled query object takes zero bind arguments here and is released back only after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Sized from the row count to avoid regrowth; an empty result gives an empty list, never
      // null.
      final List<GeoTrack> _result = new ArrayList<GeoTrack>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GeoTrack _item;
        _item = __readGeoTrack(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Column indexes are looked up by name, so a missing column yields -1 and the field falls back
   * to null for text, 0f for the floats and 0 for battery. The constructor takes the nine values;
   * id and synch are set afterwards, and only when their column exists.
   */
  private GeoTrack __readGeoTrack(final Cursor _cursor) {
    final GeoTrack _result;
    final int _cursorIndexOfImei = _cursor.getColumnIndex("imei");
    final int _cursorIndexOfTimestamp = _cursor.getColumnIndex("timestamp");
    final int _cursorIndexOfLatitude = _cursor.getColumnIndex("latitude");
    final int _cursorIndexOfLongitude = _cursor.getColumnIndex("longitude");
    final int _cursorIndexOfAltitude = _cursor.getColumnIndex("altitude");
    final int _cursorIndexOfAccuracy = _cursor.getColumnIndex("accuracy");
    final int _cursorIndexOfProvider = _cursor.getColumnIndex("provider");
    final int _cursorIndexOfBattery = _cursor.getColumnIndex("battery");
    final int _cursorIndexOfSignal = _cursor.getColumnIndex("signalStrength");

    final String _tmpImei;
    if (_cursorIndexOfImei == -1) {
      _tmpImei = null;
    } else {
      _tmpImei = _cursor.getString(_cursorIndexOfImei);
    }
    final String _tmpTimestamp;
    if (_cursorIndexOfTimestamp == -1) {
      _tmpTimestamp = null;
    } else {
      _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
    }
    // Values are read with getFloat, so the GeoTrack constructor receives float values for the
    // four measurements.
    final float _tmpLatitude;
    if (_cursorIndexOfLatitude == -1) {
      _tmpLatitude = 0f;
    } else {
      _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
    }
    final float _tmpLongitude;
    if (_cursorIndexOfLongitude == -1) {
      _tmpLongitude = 0f;
    } else {
      _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
    }
    final float _tmpAltitude;
    if (_cursorIndexOfAltitude == -1) {
      _tmpAltitude = 0f;
    } else {
      _tmpAltitude = _cursor.getFloat(_cursorIndexOfAltitude);
    }
    final float _tmpAccuracy;
    if (_cursorIndexOfAccuracy == -1) {
      _tmpAccuracy = 0f;
    } else {
      _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
    }
    final String _tmpProvider;
    if (_cursorIndexOfProvider == -1) {
      _tmpProvider = null;
    } else {
      _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
    }
    final int _tmpBattery;
    if (_cursorIndexOfBattery == -1) {
      _tmpBattery = 0;
    } else {
      _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
    }
    final String _tmpSignal;
    if (_cursorIndexOfSignal == -1) {
      _tmpSignal = null;
    } else {
      _tmpSignal = _cursor.getString(_cursorIndexOfSignal);
    }
    _result = new GeoTrack(_tmpImei,_tmpTimestamp,_tmpLatitude,_tmpLongitude,_tmpAltitude,_tmpAccuracy,_tmpProvider,_tmpBattery,_tmpSignal);
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      // isNull is checked first, so a NULL id stays null instead of being read as a number.
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfId);
      }
      _result.setId(_tmpId);
    }
    final int _cursorIndexOfSynch = _cursor.getColumnIndex("synch");
    if (_cursorIndexOfSynch != -1) {
      final Boolean _tmpSynch;
      final Integer _tmp;
      if (_cursor.isNull(_cursorIndexOfSynch)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getInt(_cursorIndexOfSynch);
      }
      // Any non-zero integer reads back as true: a stored 1 gives true, 0 gives false, and NULL
      // gives null.
      if (_tmp == null) {
        _tmpSynch = null;
      } else {
        _tmpSynch = _tmp != 0;
      }
      _result.setSynch(_tmpSynch);
    }
    return _result;
  }
}
