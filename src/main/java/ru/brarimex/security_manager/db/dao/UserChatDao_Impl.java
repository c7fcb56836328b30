/*
 * Stores chat User objects in user_chat through a Room database handle. Both insert methods share
 * one INSERT OR REPLACE adapter and wrap it in a transaction. deleteAllSynch borrows a shared
 * compiled DELETE. getUsersBySynch reads every row from a pooled query and builds each User
 * through its four-argument constructor. The boolean online flag is kept as an integer column.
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

import ru.brarimex.security_manager.presentation.model.chat.User;

/**
 * Room data access for user_chat; writes run in transactions, reads use pooled queries.
 */
public class UserChatDao_Impl implements UserChatDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSynch;

  public UserChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_chat`(`id`,`name`,`avatar`,`online`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Text fields may be null and bindString rejects null, so absent values go in as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
        // online is stored as 1 or 0: true becomes 1 and false becomes 0.
        final int _tmp;
        _tmp = value.isOnline() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAllSynch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_chat";
        return _query;
      }
    };
  }

  @Override
  public void insertOne(User user) {
    __db.beginTransaction();
    try {
      // A user whose id matches an existing row replaces it. The write commits only if
      // setTransactionSuccessful runs before endTransaction.
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMany(List<User> users) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSynch() {
    // The statement is acquired outside the transaction and released after it ends, so the next
    // call can reuse the compiled DELETE.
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
  public List<User> getUsersBySynch() {
    final String _sql = "SELECT * FROM user_chat";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfOnline = _cursor.getColumnIndexOrThrow("online");
      // Rows come in no declared order, since the query has no ORDER BY. An empty table gives an
      // empty list.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item;
        // Argument order is id, name, avatar, online. Any non-zero online value reads back as
        // true, so a stored 1 gives true and 0 gives false.
        _item = new User(_cursor.getString(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfName),
            _cursor.getString(_cursorIndexOfAvatar),
            _cursor.getInt(_cursorIndexOfOnline) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
