/*
 * Declares the app's Room database as an abstract RoomDatabase, with one accessor for each of its
 * sixteen DAOs covering checkpoints, rounds and their results, tracks, guarded objects, users,
 * events, passes, stores, chats and car categories and zones. Callers never create the DAOs
 * themselves: they obtain a database instance from Room and then call these accessors. Room
 * provides the concrete subclass that implements every accessor, so the DAO objects and any
 * sharing between calls are decided there and not in this code.
 */
package ru.brarimex.security_manager.db;

import android.arch.persistence.room.RoomDatabase;

import ru.brarimex.security_manager.db.dao.CarCategoryDao;
import ru.brarimex.security_manager.db.dao.CarZoneDao;
import ru.brarimex.security_manager.db.dao.CheckpointDao;
import ru.brarimex.security_manager.db.dao.CheckpointResultDao;
import ru.brarimex.security_manager.db.dao.DialogChatDao;
import ru.brarimex.security_manager.db.dao.EventDao;
import ru.brarimex.security_manager.db.dao.GeoTrackDao;
import ru.brarimex.security_manager.db.dao.GuardedObjectDao;
import ru.brarimex.security_manager.db.dao.MessageChatDao;
import ru.brarimex.security_manager.db.dao.PassCarDao;
import ru.brarimex.security_manager.db.dao.RoundDao;
import ru.brarimex.security_manager.db.dao.RoundResultDao;
import ru.brarimex.security_manager.db.dao.RoundTrekDao;
import ru.brarimex.security_manager.db.dao.StoreDao;
import ru.brarimex.security_manager.db.dao.UserChatDao;
import ru.brarimex.security_manager.db.dao.UserDao;

public abstract class SecurityManagerDB extends RoomDatabase {
    /**
     * Each accessor takes no arguments; adding a DAO means adding another abstract method of this
     * form.
     */
    public abstract CheckpointDao checkpointDao();
    public abstract RoundDao roundDao();
    public abstract GeoTrackDao geoTrackDao();
    public abstract RoundTrekDao roundTrekDao();
    public abstract GuardedObjectDao guardedObjectDao();
    public abstract UserDao userDao();
    public abstract EventDao eventDao();
    public abstract PassCarDao passCarDao();
    public abstract RoundResultDao roundResultDao();
    public abstract StoreDao storeDao();
    public abstract DialogChatDao dialogChatDao();
    public abstract MessageChatDao messageChatDao();
    public abstract UserChatDao userChatDao();
    public abstract CheckpointResultDao checkpointResultDao();
    public abstract CarCategoryDao carCategoryDao();
    public abstract CarZoneDao carZoneDao();
}
