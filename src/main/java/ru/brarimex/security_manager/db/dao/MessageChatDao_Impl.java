/*
 * Persists chat messages in the message_chat table and reads them back, using a Room database
 * passed to the constructor. Dates, users and images are not stored directly. On insert,
 * DateConverter turns createdAt into a long, and UserTypeConverter and ImageTypeConverter turn
 * user and image into strings; readMessage applies the reverse conversions. Writes and deletes
 * each run in a transaction that commits only when the statement finishes without throwing. Both
 * queries build their list row by row through readMessage.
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
import ru.brarimex.security_manager.presentation.model.chat.ImageTypeConverter;
import ru.brarimex.security_manager.presentation.model.chat.Message;
import ru.brarimex.security_manager.presentation.model.chat.UserTypeConverter;

@SuppressWarnings("unchecked")
public class MessageChatDao_Impl implements MessageChatDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByDialog;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSynch;

  public MessageChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds seven placeholders in column order, and any conversion that returns null is written as
    // SQL NULL. With OR REPLACE, a message clashing on a table constraint replaces the stored one.
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      public String createQuery() {
        return "INSERT OR REPLACE INTO `message_chat`(`id`,`idDialog`,`idUser`,`text`,`createdAt`,`user`,`image`) VALUES (?,?,?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, Message value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getIdDialog() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdDialog());
        }
        if (value.getIdUser() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdUser());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        final Long _tmp;
        // The converter's Long result is checked for null rather than the date itself, so whatever
        // the converter returns for a null date decides what is stored.
        _tmp = DateConverter.toTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = UserTypeConverter.userToString(value.getUser());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ImageTypeConverter.imageToString(value.getImage());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
      }
    };
    // The one placeholder takes the dialog id at call time; the statement is shared, so it must be
    // released after each use.
    this.__preparedStmtOfDeleteByDialog = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM message_chat WHERE idDialog = ?";
        return _query;
      }
    };
    // This statement has no WHERE clause, so running it removes every stored message regardless of
    // any column.
    this.__preparedStmtOfDeleteAllSynch = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM message_chat";
        return _query;
      }
    };
  }

  @Override
  public void insertOne(final Message message) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMany(final List<Message> messages) {
    __db.beginTransaction();
    try {
      // A single transaction covers the whole list, so one failing message leaves none of them
      // written.
      __insertionAdapterOfMessage.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByDialog(final String idDialog) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDialog.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null idDialog binds NULL, and since idDialog = NULL is never true in SQL, nothing is
      // deleted in that case.
      if (idDialog == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, idDialog);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDialog.release(_stmt);
    }
  }

  @Override
  public void deleteAllSynch() {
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
  public List<Message> getMessagesBySynch() {
    // No condition or ORDER BY is applied, so this returns every stored message in whatever order
    // SQLite yields them.
    final String _sql = "SELECT * FROM message_chat";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = readMessage(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Message> getMessagesByDialog(final String idDialog) {
    final String _sql = "SELECT * FROM message_chat WHERE idDialog = ?";
    // The count 1 tells the pooled query how many arguments follow; the statement is released back
    // to the pool only after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with deleteByDialog, passing null matches no rows, so the result is an empty list.
    if (idDialog == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idDialog);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = readMessage(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Starts from an empty Message and sets each field only when its column is present in the
   * cursor, leaving unset fields at whatever the no-argument constructor gives.
   */
  private Message readMessage(final Cursor _cursor) {
    final Message _result = new Message();
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    if (_cursorIndexOfId != -1) {
      final String _tmpId;
      _tmpId = _cursor.getString(_cursorIndexOfId);
      _result.setId(_tmpId);
    }
    final int _cursorIndexOfIdDialog = _cursor.getColumnIndex("idDialog");
    if (_cursorIndexOfIdDialog != -1) {
      final String _tmpIdDialog;
      _tmpIdDialog = _cursor.getString(_cursorIndexOfIdDialog);
      _result.setIdDialog(_tmpIdDialog);
    }
    final int _cursorIndexOfIdUser = _cursor.getColumnIndex("idUser");
    if (_cursorIndexOfIdUser != -1) {
      final String _tmpIdUser;
      _tmpIdUser = _cursor.getString(_cursorIndexOfIdUser);
      _result.setIdUser(_tmpIdUser);
    }
    final int _cursorIndexOfText = _cursor.getColumnIndex("text");
    if (_cursorIndexOfText != -1) {
      final String _tmpText;
      _tmpText = _cursor.getString(_cursorIndexOfText);
      _result.setText(_tmpText);
    }
    final int _cursorIndexOfCreatedAt = _cursor.getColumnIndex("createdAt");
    if (_cursorIndexOfCreatedAt != -1) {
      final Long _tmp;
      // createdAt is checked for NULL first, so a missing date reaches DateConverter.toDate as
      // null rather than as a number.
      if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
      }
      _result.setCreatedAt(DateConverter.toDate(_tmp));
    }
    final int _cursorIndexOfUser = _cursor.getColumnIndex("user");
    if (_cursorIndexOfUser != -1) {
      final String _tmp_1;
      _tmp_1 = _cursor.getString(_cursorIndexOfUser);
      // The stored text is handed to the converter as read, and the converter alone decides what a
      // NULL or unexpected value turns into.
      _result.setUser(UserTypeConverter.stringToUser(_tmp_1));
    }
    final int _cursorIndexOfImage = _cursor.getColumnIndex("image");
    if (_cursorIndexOfImage != -1) {
      final String _tmp_2;
      _tmp_2 = _cursor.getString(_cursorIndexOfImage);
      _result.setImage(ImageTypeConverter.stringToImage(_tmp_2));
    }
    return _result;
  }
}
