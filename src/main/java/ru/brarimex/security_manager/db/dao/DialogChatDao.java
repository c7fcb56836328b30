/*
 * Declares the Room access methods for the `dialog_chat` table. It can insert one dialog or a list
 * with REPLACE on conflict, delete every row, and read every row.
 */
package ru.brarimex.security_manager.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.chat.Dialog;

@Dao
public interface DialogChatDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOne(Dialog dialog);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMany(List<Dialog> dialogs);

    @Query("DELETE FROM dialog_chat")
    void deleteAllSynch();

    /**
     * The query has no WHERE clause, so this returns every row in `dialog_chat`.
     */
    @Query("SELECT * FROM dialog_chat")
    public List<Dialog> getDialogsBySynch();

}
