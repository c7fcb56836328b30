/*
 * Stores and reads chat dialogs through DialogChatDao: saveOne, save and clear pass their write as
 * a task to the diskIO() executor, while getDialogs calls the DAO directly on the caller's thread.
 */
package ru.brarimex.security_manager.repository.chat;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.db.dao.DialogChatDao;
import ru.brarimex.security_manager.presentation.model.chat.Dialog;

@Singleton
public class DialogChatRepository {
    private final DialogChatDao dialogChatDao;
    /**
     * Supplies the diskIO() executor that every write in this class goes through.
     */
    private final AppExecutors appExecutors;
    @Inject
    SecurityManagerService securityManagerService;

    @Inject
    DialogChatRepository(DialogChatDao dialogChatDao, AppExecutors appExecutors) {
        this.dialogChatDao = dialogChatDao;
        this.appExecutors = appExecutors;
    }

    public void saveOne(Dialog dialog) {
        appExecutors.diskIO().execute(() -> dialogChatDao.insertOne(dialog));
    }
    public void save(List<Dialog> dialogs) {
        appExecutors.diskIO().execute(() -> dialogChatDao.insertMany(dialogs));
    }

    public List<Dialog> getDialogs() {
        // This call is not routed through the executor, so it adds no ordering after writes
        // already handed to diskIO().
        return dialogChatDao.getDialogsBySynch();
    }
    public void clear() {
        appExecutors.diskIO().execute(dialogChatDao::deleteAllSynch);
    }
}
