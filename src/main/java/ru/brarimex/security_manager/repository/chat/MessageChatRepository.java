/*
 * Stores, reads and deletes chat messages through MessageChatDao. Inserts and deletes, including
 * deleteByDialog, run as tasks on the diskIO() executor, while the two reads call the DAO directly
 * on the caller's thread.
 */
package ru.brarimex.security_manager.repository.chat;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.db.dao.MessageChatDao;
import ru.brarimex.security_manager.presentation.model.chat.Message;

@Singleton
public class MessageChatRepository {
    private final MessageChatDao messageChatDao;
    private final AppExecutors appExecutors;
    @Inject
    SecurityManagerService securityManagerService;

    @Inject
    MessageChatRepository(MessageChatDao messageChatDao, AppExecutors appExecutors) {
        this.messageChatDao = messageChatDao;
        this.appExecutors = appExecutors;
    }

    public void saveOne(Message message) {
        appExecutors.diskIO().execute(() -> messageChatDao.insertOne(message));
    }
    public void save(List<Message> messages) {
        appExecutors.diskIO().execute(() -> messageChatDao.insertMany(messages));
    }

    public List<Message> getMessages() {
        return messageChatDao.getMessagesBySynch();
    }

    public List<Message> getMessagesByDialog(String dialogId) {
        // Returns the DAO's messages for one dialog id. It is a direct call, so it adds no
        // ordering after a save or deleteByDialog already handed to diskIO().
        return messageChatDao.getMessagesByDialog(dialogId);
    }

    public void deleteByDialog(String dialogId) {
        // dialogId is captured by the lambda and used when the task runs, which can be after this
        // method has returned.
        appExecutors.diskIO().execute(() -> messageChatDao.deleteByDialog(dialogId));
    }
    public void clear() {
        appExecutors.diskIO().execute(messageChatDao::deleteAllSynch);
    }
}
