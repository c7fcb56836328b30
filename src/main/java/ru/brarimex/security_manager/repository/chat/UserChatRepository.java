/*
 * Stores and reads chat users through UserChatDao. saveOne, save and clear submit their work as
 * tasks to the diskIO() executor, while getUsers calls the DAO directly on the caller's thread.
 */
package ru.brarimex.security_manager.repository.chat;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.db.dao.UserChatDao;
import ru.brarimex.security_manager.presentation.model.chat.User;

@Singleton
public class UserChatRepository {
    private final UserChatDao userChatDao;
    private final AppExecutors appExecutors;
    @Inject
    SecurityManagerService securityManagerService;

    @Inject
    UserChatRepository(UserChatDao userChatDao, AppExecutors appExecutors) {
        this.userChatDao = userChatDao;
        this.appExecutors = appExecutors;
    }

    public void saveOne(User user) {
        appExecutors.diskIO().execute(() -> userChatDao.insertOne(user));
    }
    public void save(List<User> users) {
        appExecutors.diskIO().execute(() -> userChatDao.insertMany(users));
    }

    public List<User> getUsers() {
        // Runs on the calling thread and is not queued behind writes already submitted to
        // diskIO().
        return userChatDao.getUsersBySynch();
    }
    public void clear() {
        appExecutors.diskIO().execute(userChatDao::deleteAllSynch);
    }
}
