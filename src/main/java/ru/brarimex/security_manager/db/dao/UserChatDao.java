/*
 * Declares Room access to user_chat: inserting one or many chat users with replace on conflict,
 * clearing the table and reading every user.
 */
package ru.brarimex.security_manager.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.chat.User;

@Dao
public interface UserChatDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOne(User user);

    /**
     * An empty list writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMany(List<User> users);

    @Query("DELETE FROM user_chat")
    void deleteAllSynch();

    @Query("SELECT * FROM user_chat")
    List<User> getUsersBySynch();
}
