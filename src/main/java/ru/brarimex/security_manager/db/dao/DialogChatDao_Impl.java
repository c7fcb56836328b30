/*
 * Stores chat dialogs in the `dialog_chat` table of a Room database and reads them back. Users and
 * the last message are turned into strings by `UsersTypeConverter` and `MessageTypeConverter` on
 * write, and turned back by the same converters on read. The constructor prepares an INSERT OR
 * REPLACE adapter and a shared DELETE. The insert and delete methods each run in their own
 * transaction, and the read maps every row through the private converter.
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

import ru.brarimex.security_manager.presentation.model.chat.Dialog;
import ru.brarimex.security_manager.presentation.model.chat.MessageTypeConverter;
import ru.brarimex.security_manager.presentation.model.chat.UsersTypeConverter;

public class DialogChatDao_Impl implements DialogChatDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDialog;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSynch;

  public DialogChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDialog = new EntityInsertionAdapter<Dialog>(__db) {
      @Override
      public String createQuery() {
        // The six placeholders are filled by position in `bind`, so this column list and the bind
        // indices must change together.
        return "INSERT OR REPLACE INTO `dialog_chat`(`id`,`dialogPhoto`,`dialogName`,`users`,`lastMessage`,`unreadCount`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dialog value) {
        // The string `id` may be null, and it is then bound as NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDialogPhoto() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDialogPhoto());
        }
        if (value.getDialogName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDialogName());
        }
        final String _tmp;
        // The users collection is stored as a single string. When the converter returns null, the
        // column gets NULL.
        _tmp = UsersTypeConverter.usersToString(value.getUsers());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = MessageTypeConverter.messageToString(value.getLastMessage());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // `unreadCount` is always bound as a number, never as NULL.
        stmt.bindLong(6, value.getUnreadCount());
      }
    };
    this.__preparedStmtOfDeleteAllSynch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dialog_chat";
        return _query;
      }
    };
  }

  @Override
  public void insertOne(Dialog dialog) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDialog.insert(dialog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMany(List<Dialog> dialogs) {
    // The whole list is inserted in one transaction. If any item fails, every row from this call
    // is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDialog.insert(dialogs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSynch() {
    // The shared statement is released only after `endTransaction`, even when the delete throws.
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
  public List<Dialog> getDialogsBySynch() {
    final String _sql = "SELECT * FROM dialog_chat";
    // Zero argument slots, because the query takes no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // An empty table gives an empty list.
      final List<Dialog> _result = new ArrayList<Dialog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ruLegisSSecurityManagerPresentationModelChatDialog(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Columns the cursor lacks (index -1) are skipped, and those fields keep the defaults of `new
   * Dialog()`.
   */
  private Dialog __entityCursorConverter_ruLegisSSecurityManagerPresentationModelChatDialog(
      Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfDialogPhoto = cursor.getColumnIndex("dialogPhoto");
    final int _cursorIndexOfDialogName = cursor.getColumnIndex("dialogName");
    final int _cursorIndexOfUsers = cursor.getColumnIndex("users");
    final int _cursorIndexOfLastMessage = cursor.getColumnIndex("lastMessage");
    final int _cursorIndexOfUnreadCount = cursor.getColumnIndex("unreadCount");
    final Dialog _item;
    _item = new Dialog();
    if (_cursorIndexOfId != -1) {
      _item.setId(cursor.getString(_cursorIndexOfId));
    }
    if (_cursorIndexOfDialogPhoto != -1) {
      _item.setDialogPhoto(cursor.getString(_cursorIndexOfDialogPhoto));
    }
    if (_cursorIndexOfDialogName != -1) {
      _item.setDialogName(cursor.getString(_cursorIndexOfDialogName));
    }
    if (_cursorIndexOfUsers != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfUsers);
      // The stored string goes back through `UsersTypeConverter.stringToUsers`, the inverse of the
      // write path. `lastMessage` is handled the same way below.
      _item.setUsers(UsersTypeConverter.stringToUsers(_tmp));
    }
    if (_cursorIndexOfLastMessage != -1) {
      final String _tmp_1;
      _tmp_1 = cursor.getString(_cursorIndexOfLastMessage);
      _item.setLastMessage(MessageTypeConverter.stringToMessage(_tmp_1));
    }
    if (_cursorIndexOfUnreadCount != -1) {
      _item.setUnreadCount(cursor.getInt(_cursorIndexOfUnreadCount));
    }
    return _item;
  }
}
