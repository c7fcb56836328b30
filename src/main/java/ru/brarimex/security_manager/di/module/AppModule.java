/*
 * Binds the app's service layer and its local storage. It wraps the SecurityManagerApi from the
 * included ApiModule in a SecurityManagerService, and builds one Room database file named
 * security_manager_db from the Application. It also exposes fourteen DAO bindings taken from that
 * database. Every DAO method takes the database binding as input, so the database is built before
 * the first DAO is handed out, and all DAOs share that one instance.
 */
package ru.brarimex.security_manager.di.module;

import android.app.Application;
import android.arch.persistence.room.Room;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ru.brarimex.security_manager.app.SecurityManagerApi;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.db.SecurityManagerDB;
import ru.brarimex.security_manager.db.dao.CarCategoryDao;
import ru.brarimex.security_manager.db.dao.CarZoneDao;
import ru.brarimex.security_manager.db.dao.CheckpointDao;
import ru.brarimex.security_manager.db.dao.CheckpointResultDao;
import ru.brarimex.security_manager.db.dao.DialogChatDao;
import ru.brarimex.security_manager.db.dao.EventDao;
import ru.brarimex.security_manager.db.dao.GeoTrackDao;
import ru.brarimex.security_manager.db.dao.GuardedObjectDao;
import ru.brarimex.security_manager.db.dao.MessageChatDao;
import ru.brarimex.security_manager.db.dao.RoundDao;
import ru.brarimex.security_manager.db.dao.RoundResultDao;
import ru.brarimex.security_manager.db.dao.RoundTrekDao;
import ru.brarimex.security_manager.db.dao.StoreDao;
import ru.brarimex.security_manager.db.dao.UserDao;

@Module(includes = {ApiModule.class})
public class AppModule {

    @Provides
    @Singleton
    SecurityManagerService provideService(SecurityManagerApi api){
        // Being @Singleton, this one service, holding the Retrofit-built API, is reused by
        // everything injected from the component.
        return new SecurityManagerService(api);
    }

    @Provides
    @Singleton
    SecurityManagerDB providesDatabase(Application application){
        // allowMainThreadQueries lets DAO calls run on the Android main thread without Room
        // throwing. fallbackToDestructiveMigration makes Room drop and recreate the tables, losing
        // stored rows, when the schema version changes and no migration covers it.
        return Room.databaseBuilder(application, SecurityManagerDB.class, "security_manager_db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }
    // This and each DAO provider below only ask the shared database for one DAO. The @Singleton
    // scope keeps the first instance of each for the component's lifetime.
    @Provides
    @Singleton
    UserDao provideUserDao(SecurityManagerDB db){
        return db.userDao();
    }

    @Provides
    @Singleton
    GuardedObjectDao provideGuardedObjectDao(SecurityManagerDB db){
        return db.guardedObjectDao();
    }

    @Provides
    @Singleton
    RoundDao provideRoundDao(SecurityManagerDB db){
        return db.roundDao();
    }

    @Provides
    @Singleton
    StoreDao provideStoreDao(SecurityManagerDB db){
        return db.storeDao();
    }

    @Provides
    @Singleton
    RoundTrekDao provideRoundTrekDao(SecurityManagerDB db){
        return db.roundTrekDao();
    }

    @Provides
    @Singleton
    RoundResultDao provideRoundResultDao(SecurityManagerDB db){
        return db.roundResultDao();
    }

    @Provides
    @Singleton
    CheckpointDao provideCheckpointDao(SecurityManagerDB db){
        return db.checkpointDao();
    }

    @Provides
    @Singleton
    EventDao provideEventDao(SecurityManagerDB db){
        return db.eventDao();
    }

    @Provides
    @Singleton
    CheckpointResultDao provideCheckpointResultDao(SecurityManagerDB db){
        return db.checkpointResultDao();
    }

    @Provides
    @Singleton
    GeoTrackDao provideGeoTrackDao(SecurityManagerDB db){
        return db.geoTrackDao();
    }

    @Provides
    @Singleton
    CarZoneDao provideCarZoneDao(SecurityManagerDB db){
        return db.carZoneDao();
    }

    @Provides
    @Singleton
    CarCategoryDao provideCarCategoryDao(SecurityManagerDB db){
        return db.carCategoryDao();
    }

    @Provides
    @Singleton
    DialogChatDao provideDialogChatDao(SecurityManagerDB db){
        return db.dialogChatDao();
    }

    @Provides
    @Singleton
    MessageChatDao provideMessageChatDao(SecurityManagerDB db){
        return db.messageChatDao();
    }


}
