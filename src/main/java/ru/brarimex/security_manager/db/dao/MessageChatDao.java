/*
 * Declares chat message storage: single and list inserts, lookups of all messages or of one
 * dialog, and deletes by dialog or of every message.
 */
package ru.brarimex.security_manager.db.dao;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.chat.Message;

@SuppressWarnings("unused")
public interface MessageChatDao {

    void insertOne(Message message);

    void insertMany(List<Message> messages);

    List<Message> getMessagesBySynch();

    List<Message> getMessagesByDialog(String idDialog);

    void deleteByDialog(String idDialog);

    void deleteAllSynch();

}
