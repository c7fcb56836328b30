/*
 * Defines the concrete Room database for this app: it builds a SQLite schema of seventeen tables,
 * checks that schema after upgrades, empties every table on request, and hands out one shared DAO
 * object per DAO type. Room calls createOpenHelper, whose RoomOpenHelper callback creates the
 * tables on a new file, validates them after migrations, and on each open stores the handle and
 * starts change tracking. The same seventeen table names appear in createAllTables, dropAllTables,
 * validateMigration, createInvalidationTracker and clearAllTables, so a table added to the schema
 * needs an entry in each of them. The DAO getters share the database instance as their lock, and
 * each passes the database itself to the DAO it builds.
 */
package ru.brarimex.security_manager.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import ru.brarimex.security_manager.db.dao.CarCategoryDao;
import ru.brarimex.security_manager.db.dao.CarCategoryDao_Impl;
import ru.brarimex.security_manager.db.dao.CarZoneDao;
import ru.brarimex.security_manager.db.dao.CarZoneDao_Impl;
import ru.brarimex.security_manager.db.dao.CheckpointDao;
import ru.brarimex.security_manager.db.dao.CheckpointDao_Impl;
import ru.brarimex.security_manager.db.dao.CheckpointResultDao;
import ru.brarimex.security_manager.db.dao.CheckpointResultDao_Impl;
import ru.brarimex.security_manager.db.dao.DialogChatDao;
import ru.brarimex.security_manager.db.dao.DialogChatDao_Impl;
import ru.brarimex.security_manager.db.dao.EventDao;
import ru.brarimex.security_manager.db.dao.EventDao_Impl;
import ru.brarimex.security_manager.db.dao.GeoTrackDao;
import ru.brarimex.security_manager.db.dao.GeoTrackDao_Impl;
import ru.brarimex.security_manager.db.dao.GuardedObjectDao;
import ru.brarimex.security_manager.db.dao.GuardedObjectDao_Impl;
import ru.brarimex.security_manager.db.dao.MessageChatDao;
import ru.brarimex.security_manager.db.dao.MessageChatDao_Impl;
import ru.brarimex.security_manager.db.dao.PassCarDao;
import ru.brarimex.security_manager.db.dao.PassCarDao_Impl;
import ru.brarimex.security_manager.db.dao.RoundDao;
import ru.brarimex.security_manager.db.dao.RoundDao_Impl;
import ru.brarimex.security_manager.db.dao.RoundResultDao;
import ru.brarimex.security_manager.db.dao.RoundResultDao_Impl;
import ru.brarimex.security_manager.db.dao.RoundTrekDao;
import ru.brarimex.security_manager.db.dao.RoundTrekDao_Impl;
import ru.brarimex.security_manager.db.dao.StoreDao;
import ru.brarimex.security_manager.db.dao.StoreDao_Impl;
import ru.brarimex.security_manager.db.dao.UserChatDao;
import ru.brarimex.security_manager.db.dao.UserChatDao_Impl;
import ru.brarimex.security_manager.db.dao.UserDao;
import ru.brarimex.security_manager.db.dao.UserDao_Impl;

/**
 * Concrete subclass of SecurityManagerDB that fills in its abstract schema hooks and its sixteen
 * DAO accessors. One instance owns one open helper and one invalidation tracker, and every DAO it
 * returns is bound to that instance.
 */
@SuppressWarnings("unchecked")
public class SecurityManagerDB_Impl extends SecurityManagerDB {
  /**
   * Cache for userDao(). It starts null and is written at most once, under the instance lock.
   * volatile lets the unsynchronized null check in the getter see a fully built object written by
   * another thread. The fifteen fields below follow the same rule for their own getters.
   */
  private volatile UserDao _userDao;

  private volatile GuardedObjectDao _guardedObjectDao;

  private volatile CheckpointDao _checkpointDao;

  private volatile CheckpointResultDao _checkpointResultDao;

  private volatile RoundDao _roundDao;

  private volatile StoreDao _storeDao;

  private volatile RoundTrekDao _roundTrekDao;

  private volatile RoundResultDao _roundResultDao;

  private volatile EventDao _eventDao;

  private volatile CarZoneDao _carZoneDao;

  private volatile CarCategoryDao _carCategoryDao;

  private volatile PassCarDao _passCarDao;

  private volatile GeoTrackDao _geoTrackDao;

  private volatile UserChatDao _userChatDao;

  private volatile DialogChatDao _dialogChatDao;

  private volatile MessageChatDao _messageChatDao;

  /**
   * Builds the helper Room uses to open the database file. The schema logic lives in the anonymous
   * delegate. The helper itself comes from the configured factory, so nothing touches the file
   * here; the delegate's methods run later, when a connection is first requested.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 56 is the schema version given to the delegate. RoomOpenHelper compares it with the version
    // stored in the file to decide between creating, migrating and validating. The two strings
    // after the delegate are the identity hashes it checks against room_master_table. The first of
    // them must equal the value written at the end of createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(56) {
      // Runs once on a brand-new file, before onCreate. IF NOT EXISTS makes each statement a no-op
      // for a table already present, so rerunning it after dropAllTables rebuilds only the missing
      // tables.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Local user rows get ids from AUTOINCREMENT, so SQLite never hands out an id again, even
        // after a row is deleted. objectId is NOT NULL, so every user row must carry one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT, `firstName` TEXT, `secondName` TEXT, `patronymic` TEXT, `userImageFile` TEXT, `token` TEXT, `objectId` INTEGER NOT NULL)");
        // manageCheckPoints is a NOT NULL INTEGER. The validator therefore expects notNull true
        // for it, and a migration that leaves it nullable fails the open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `position` (`id` INTEGER NOT NULL, `title` TEXT, `manageCheckPoints` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // id has no NOT NULL here, unlike most keys in this schema. Because INTEGER PRIMARY KEY
        // aliases the rowid, inserting a null id lets SQLite choose one. The validator expects
        // notNull false for this column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `checkpoint` (`id` INTEGER, `name` TEXT, `geoCoordinates` TEXT, `mapCoordinates` TEXT, `description` TEXT, `code` TEXT, `image` TEXT, PRIMARY KEY(`id`))");
        // active is a nullable INTEGER, so a row may have no value there at all, unlike the NOT
        // NULL flags in round_template.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `guarded_object` (`id` INTEGER NOT NULL, `name` TEXT, `slug` TEXT, `active` INTEGER, `geoCoordinates` TEXT, PRIMARY KEY(`id`))");
        // All four settings columns after description are NOT NULL, so every template row must
        // carry a value for each.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `round_template` (`id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `maxLength` INTEGER NOT NULL, `collectGeo` INTEGER NOT NULL, `startImage` INTEGER NOT NULL, `checkpointOrdering` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Only the key is constrained. model, number, vin, comment and status may each be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `car_register` (`id` INTEGER, `model` TEXT, `number` TEXT, `vin` TEXT, `comment` TEXT, `status` TEXT, PRIMARY KEY(`id`))");
        // checkPointId and roundTemplate are plain INTEGER columns with no FOREIGN KEY clause, so
        // SQLite does not check that they match rows in checkpoint or round_template. sort and
        // deltaTime are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `round_trek` (`id` INTEGER NOT NULL, `checkPointId` INTEGER NOT NULL, `roundTemplate` INTEGER NOT NULL, `fieldset` TEXT, `deltaTime` INTEGER NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // base_id is a local AUTOINCREMENT key, separate from id. Since id has no UNIQUE
        // constraint or index, several rows may hold the same id. Only base_id identifies one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `round_results` (`base_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `roundTemplate` INTEGER NOT NULL, `dateBegin` INTEGER, `dateFinish` INTEGER, `geoMarkBegin` TEXT, `geoMarkFinish` TEXT, `length` TEXT, `device` TEXT, `status` TEXT, `earlyEndedReason` TEXT, `base64startImageFile` TEXT, `synch` INTEGER NOT NULL, `progressSynch` INTEGER NOT NULL, `roundStart` INTEGER NOT NULL)");
        // Uses the same local base_id scheme as round_results. The links roundResult,
        // roundResultId, checkpoint and roundTrek are NOT NULL integers with no foreign keys. The
        // sync and loading flags are NOT NULL as well.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `checkpoint_results` (`base_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `checkpoint` INTEGER NOT NULL, `roundResult` INTEGER NOT NULL, `roundResultId` INTEGER NOT NULL, `passingTime` INTEGER, `synch` INTEGER NOT NULL, `synchLocal` INTEGER NOT NULL, `loading` INTEGER NOT NULL, `fieldSet` TEXT, `fieldsetValue` TEXT, `stepCount` INTEGER NOT NULL, `geoMark` TEXT, `roundTrek` INTEGER NOT NULL)");
        // Apart from the key, only addedAt is INTEGER; every other event column is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER, `comment` TEXT, `addedAt` INTEGER, `images` TEXT, `place` TEXT, `created` TEXT, `eventType` TEXT, `eventPlaceHelp` TEXT, `userAdd` TEXT, `userAddPosition` TEXT, `eventTypeHelp` TEXT, `eventTypeColor` TEXT, PRIMARY KEY(`id`))");
        // active is a nullable INTEGER, as in guarded_object.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `car_zone` (`id` INTEGER, `code` TEXT, `title` TEXT, `created` TEXT, `active` INTEGER, PRIMARY KEY(`id`))");
        // The smallest table: a nullable INTEGER key and a title.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `car_category` (`id` INTEGER, `title` TEXT, PRIMARY KEY(`id`))");
        // id is declared NOT NULL here, while the key of the sibling event table is nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_type` (`id` INTEGER NOT NULL, `title` TEXT, `color` TEXT, `icon` TEXT, PRIMARY KEY(`id`))");
        // The four coordinate and accuracy columns have REAL affinity and are NOT NULL, as is
        // battery. synch here is a nullable INTEGER, whereas the synch columns of round_results
        // and checkpoint_results are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `geo_track` (`id` INTEGER, `imei` TEXT, `timestamp` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `provider` TEXT, `battery` INTEGER NOT NULL, `signalStrength` TEXT, `synch` INTEGER, PRIMARY KEY(`id`))");
        // The key is NOT NULL TEXT, so it does not alias the rowid, and every insert must supply
        // an id itself. unreadCount is a NOT NULL integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dialog_chat` (`id` TEXT NOT NULL, `dialogPhoto` TEXT, `dialogName` TEXT, `users` TEXT, `lastMessage` TEXT, `unreadCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // idDialog and idUser are nullable TEXT with no foreign key to dialog_chat or user_chat,
        // so SQLite does not check that they match. createdAt is stored as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_chat` (`id` TEXT NOT NULL, `idDialog` TEXT, `idUser` TEXT, `text` TEXT, `createdAt` INTEGER, `user` TEXT, `image` TEXT, PRIMARY KEY(`id`))");
        // The key is NOT NULL TEXT, as in the other chat tables. online is a NOT NULL integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_chat` (`id` TEXT NOT NULL, `name` TEXT, `avatar` TEXT, `online` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This bookkeeping table is absent from the drop, delete and tracker lists, so it survives
        // both dropAllTables and clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Reusing the same fixed id with INSERT OR REPLACE keeps exactly one row. The stored hash
        // must equal the first hash passed to RoomOpenHelper, or a later open fails the identity
        // check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"91a7132ded5641a8eb2d37f32e1d8de5\")");
      }

      // Removes every schema table. RoomOpenHelper uses it before createAllTables when a
      // destructive rebuild is taken instead of a migration. IF EXISTS lets it run on a partly
      // built file without failing.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `position`");
        _db.execSQL("DROP TABLE IF EXISTS `checkpoint`");
        _db.execSQL("DROP TABLE IF EXISTS `guarded_object`");
        _db.execSQL("DROP TABLE IF EXISTS `round_template`");
        _db.execSQL("DROP TABLE IF EXISTS `car_register`");
        _db.execSQL("DROP TABLE IF EXISTS `round_trek`");
        _db.execSQL("DROP TABLE IF EXISTS `round_results`");
        _db.execSQL("DROP TABLE IF EXISTS `checkpoint_results`");
        _db.execSQL("DROP TABLE IF EXISTS `event`");
        _db.execSQL("DROP TABLE IF EXISTS `car_zone`");
        _db.execSQL("DROP TABLE IF EXISTS `car_category`");
        _db.execSQL("DROP TABLE IF EXISTS `event_type`");
        _db.execSQL("DROP TABLE IF EXISTS `geo_track`");
        _db.execSQL("DROP TABLE IF EXISTS `dialog_chat`");
        _db.execSQL("DROP TABLE IF EXISTS `message_chat`");
        _db.execSQL("DROP TABLE IF EXISTS `user_chat`");
      }

      // Runs after createAllTables on a new file and forwards to each registered RoomDatabase
      // callback in list order. The null check covers a database built with no callbacks. The list
      // size is read once, before the loop starts.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, for a new or an existing file, after any creation or migration has
      // finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored first, so the base class has a live database before the tracker and
        // the user callbacks below start to use it.
        mDatabase = _db;
        // Prepares change tracking on this connection for the tables named in
        // createInvalidationTracker. This happens before the onOpen callbacks run, so the tracker
        // is ready when they do.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each table, it reads the live schema with TableInfo.read and
      // compares it with the expected columns, foreign keys and indices. The first mismatch throws
      // IllegalStateException with both descriptions, which stops the open. Tables are checked in
      // the same order that createAllTables builds them.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map capacity equals the column count, 8 here. Each Column holds the name, affinity
        // type, notNull flag and primary key position; position 0 means the column is not part of
        // the key.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(8);
        // id is NOT NULL and the only primary key column, at position 1. AUTOINCREMENT is not
        // among the compared attributes.
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUser.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsUser.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsUser.put("secondName", new TableInfo.Column("secondName", "TEXT", false, 0));
        _columnsUser.put("patronymic", new TableInfo.Column("patronymic", "TEXT", false, 0));
        _columnsUser.put("userImageFile", new TableInfo.Column("userImageFile", "TEXT", false, 0));
        _columnsUser.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        _columnsUser.put("objectId", new TableInfo.Column("objectId", "INTEGER", true, 0));
        // Both sets are empty because the CREATE statement declares no foreign keys or indices. A
        // foreign key added by a migration with no matching entry here makes equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the table as it exists in the file now. A missing table yields an info with no
        // columns, so the check below also catches a table that a migration forgot to create.
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        // Example: a migration that created user with objectId as a nullable INTEGER gives a found
        // column with notNull false against an expected true. The two infos then differ, and the
        // open aborts with both printed.
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle user(ru.brarimex.security_manager.presentation.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // position has three columns; manageCheckPoints is expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPosition = new HashMap<String, TableInfo.Column>(3);
        _columnsPosition.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPosition.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsPosition.put("manageCheckPoints", new TableInfo.Column("manageCheckPoints", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPosition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPosition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPosition = new TableInfo("position", _columnsPosition, _foreignKeysPosition, _indicesPosition);
        final TableInfo _existingPosition = TableInfo.read(_db, "position");
        if (! _infoPosition.equals(_existingPosition)) {
          throw new IllegalStateException("Migration didn't properly handle position(ru.brarimex.security_manager.presentation.model.Position).\n"
                  + " Expected:\n" + _infoPosition + "\n"
                  + " Found:\n" + _existingPosition);
        }
        // Example: id is expected with notNull false and key position 1. A migration that declared
        // `id INTEGER NOT NULL` here would read back notNull true and throw.
        final HashMap<String, TableInfo.Column> _columnsCheckpoint = new HashMap<String, TableInfo.Column>(7);
        _columnsCheckpoint.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsCheckpoint.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCheckpoint.put("geoCoordinates", new TableInfo.Column("geoCoordinates", "TEXT", false, 0));
        _columnsCheckpoint.put("mapCoordinates", new TableInfo.Column("mapCoordinates", "TEXT", false, 0));
        _columnsCheckpoint.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsCheckpoint.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsCheckpoint.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckpoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckpoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckpoint = new TableInfo("checkpoint", _columnsCheckpoint, _foreignKeysCheckpoint, _indicesCheckpoint);
        final TableInfo _existingCheckpoint = TableInfo.read(_db, "checkpoint");
        if (! _infoCheckpoint.equals(_existingCheckpoint)) {
          throw new IllegalStateException("Migration didn't properly handle checkpoint(ru.brarimex.security_manager.presentation.model.Checkpoint).\n"
                  + " Expected:\n" + _infoCheckpoint + "\n"
                  + " Found:\n" + _existingCheckpoint);
        }
        // guarded_object expects a NOT NULL id and a nullable INTEGER active column.
        final HashMap<String, TableInfo.Column> _columnsGuardedObject = new HashMap<String, TableInfo.Column>(5);
        _columnsGuardedObject.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGuardedObject.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsGuardedObject.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
        _columnsGuardedObject.put("active", new TableInfo.Column("active", "INTEGER", false, 0));
        _columnsGuardedObject.put("geoCoordinates", new TableInfo.Column("geoCoordinates", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGuardedObject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGuardedObject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGuardedObject = new TableInfo("guarded_object", _columnsGuardedObject, _foreignKeysGuardedObject, _indicesGuardedObject);
        final TableInfo _existingGuardedObject = TableInfo.read(_db, "guarded_object");
        if (! _infoGuardedObject.equals(_existingGuardedObject)) {
          throw new IllegalStateException("Migration didn't properly handle guarded_object(ru.brarimex.security_manager.presentation.model.GuardedObject).\n"
                  + " Expected:\n" + _infoGuardedObject + "\n"
                  + " Found:\n" + _existingGuardedObject);
        }
        // Seven columns; the four integer settings are all expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsRoundTemplate = new HashMap<String, TableInfo.Column>(7);
        _columnsRoundTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRoundTemplate.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsRoundTemplate.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsRoundTemplate.put("maxLength", new TableInfo.Column("maxLength", "INTEGER", true, 0));
        _columnsRoundTemplate.put("collectGeo", new TableInfo.Column("collectGeo", "INTEGER", true, 0));
        _columnsRoundTemplate.put("startImage", new TableInfo.Column("startImage", "INTEGER", true, 0));
        _columnsRoundTemplate.put("checkpointOrdering", new TableInfo.Column("checkpointOrdering", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoundTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoundTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoundTemplate = new TableInfo("round_template", _columnsRoundTemplate, _foreignKeysRoundTemplate, _indicesRoundTemplate);
        final TableInfo _existingRoundTemplate = TableInfo.read(_db, "round_template");
        if (! _infoRoundTemplate.equals(_existingRoundTemplate)) {
          throw new IllegalStateException("Migration didn't properly handle round_template(ru.brarimex.security_manager.presentation.model.RoundTemplate).\n"
                  + " Expected:\n" + _infoRoundTemplate + "\n"
                  + " Found:\n" + _existingRoundTemplate);
        }
        // car_register is expected with a nullable id key and five nullable TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsCarRegister = new HashMap<String, TableInfo.Column>(6);
        _columnsCarRegister.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsCarRegister.put("model", new TableInfo.Column("model", "TEXT", false, 0));
        _columnsCarRegister.put("number", new TableInfo.Column("number", "TEXT", false, 0));
        _columnsCarRegister.put("vin", new TableInfo.Column("vin", "TEXT", false, 0));
        _columnsCarRegister.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
        _columnsCarRegister.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarRegister = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarRegister = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarRegister = new TableInfo("car_register", _columnsCarRegister, _foreignKeysCarRegister, _indicesCarRegister);
        final TableInfo _existingCarRegister = TableInfo.read(_db, "car_register");
        if (! _infoCarRegister.equals(_existingCarRegister)) {
          throw new IllegalStateException("Migration didn't properly handle car_register(ru.brarimex.security_manager.presentation.model.CarRegister).\n"
                  + " Expected:\n" + _infoCarRegister + "\n"
                  + " Found:\n" + _existingCarRegister);
        }
        // round_trek expects every INTEGER column NOT NULL and only fieldset nullable.
        final HashMap<String, TableInfo.Column> _columnsRoundTrek = new HashMap<String, TableInfo.Column>(6);
        _columnsRoundTrek.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRoundTrek.put("checkPointId", new TableInfo.Column("checkPointId", "INTEGER", true, 0));
        _columnsRoundTrek.put("roundTemplate", new TableInfo.Column("roundTemplate", "INTEGER", true, 0));
        _columnsRoundTrek.put("fieldset", new TableInfo.Column("fieldset", "TEXT", false, 0));
        _columnsRoundTrek.put("deltaTime", new TableInfo.Column("deltaTime", "INTEGER", true, 0));
        _columnsRoundTrek.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoundTrek = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoundTrek = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoundTrek = new TableInfo("round_trek", _columnsRoundTrek, _foreignKeysRoundTrek, _indicesRoundTrek);
        final TableInfo _existingRoundTrek = TableInfo.read(_db, "round_trek");
        if (! _infoRoundTrek.equals(_existingRoundTrek)) {
          throw new IllegalStateException("Migration didn't properly handle round_trek(ru.brarimex.security_manager.presentation.model.RoundTrek).\n"
                  + " Expected:\n" + _infoRoundTrek + "\n"
                  + " Found:\n" + _existingRoundTrek);
        }
        // Sixteen columns. Only base_id is the key, at position 1; id is expected NOT NULL at
        // position 0, so it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsRoundResults = new HashMap<String, TableInfo.Column>(16);
        _columnsRoundResults.put("base_id", new TableInfo.Column("base_id", "INTEGER", true, 1));
        _columnsRoundResults.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsRoundResults.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsRoundResults.put("roundTemplate", new TableInfo.Column("roundTemplate", "INTEGER", true, 0));
        _columnsRoundResults.put("dateBegin", new TableInfo.Column("dateBegin", "INTEGER", false, 0));
        _columnsRoundResults.put("dateFinish", new TableInfo.Column("dateFinish", "INTEGER", false, 0));
        _columnsRoundResults.put("geoMarkBegin", new TableInfo.Column("geoMarkBegin", "TEXT", false, 0));
        _columnsRoundResults.put("geoMarkFinish", new TableInfo.Column("geoMarkFinish", "TEXT", false, 0));
        _columnsRoundResults.put("length", new TableInfo.Column("length", "TEXT", false, 0));
        _columnsRoundResults.put("device", new TableInfo.Column("device", "TEXT", false, 0));
        _columnsRoundResults.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsRoundResults.put("earlyEndedReason", new TableInfo.Column("earlyEndedReason", "TEXT", false, 0));
        _columnsRoundResults.put("base64startImageFile", new TableInfo.Column("base64startImageFile", "TEXT", false, 0));
        _columnsRoundResults.put("synch", new TableInfo.Column("synch", "INTEGER", true, 0));
        _columnsRoundResults.put("progressSynch", new TableInfo.Column("progressSynch", "INTEGER", true, 0));
        _columnsRoundResults.put("roundStart", new TableInfo.Column("roundStart", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoundResults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoundResults = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoundResults = new TableInfo("round_results", _columnsRoundResults, _foreignKeysRoundResults, _indicesRoundResults);
        final TableInfo _existingRoundResults = TableInfo.read(_db, "round_results");
        if (! _infoRoundResults.equals(_existingRoundResults)) {
          throw new IllegalStateException("Migration didn't properly handle round_results(ru.brarimex.security_manager.presentation.model.RoundResult).\n"
                  + " Expected:\n" + _infoRoundResults + "\n"
                  + " Found:\n" + _existingRoundResults);
        }
        // Fourteen columns, with the same base_id key layout as round_results.
        final HashMap<String, TableInfo.Column> _columnsCheckpointResults = new HashMap<String, TableInfo.Column>(14);
        _columnsCheckpointResults.put("base_id", new TableInfo.Column("base_id", "INTEGER", true, 1));
        _columnsCheckpointResults.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsCheckpointResults.put("checkpoint", new TableInfo.Column("checkpoint", "INTEGER", true, 0));
        _columnsCheckpointResults.put("roundResult", new TableInfo.Column("roundResult", "INTEGER", true, 0));
        _columnsCheckpointResults.put("roundResultId", new TableInfo.Column("roundResultId", "INTEGER", true, 0));
        _columnsCheckpointResults.put("passingTime", new TableInfo.Column("passingTime", "INTEGER", false, 0));
        _columnsCheckpointResults.put("synch", new TableInfo.Column("synch", "INTEGER", true, 0));
        _columnsCheckpointResults.put("synchLocal", new TableInfo.Column("synchLocal", "INTEGER", true, 0));
        _columnsCheckpointResults.put("loading", new TableInfo.Column("loading", "INTEGER", true, 0));
        _columnsCheckpointResults.put("fieldSet", new TableInfo.Column("fieldSet", "TEXT", false, 0));
        _columnsCheckpointResults.put("fieldsetValue", new TableInfo.Column("fieldsetValue", "TEXT", false, 0));
        _columnsCheckpointResults.put("stepCount", new TableInfo.Column("stepCount", "INTEGER", true, 0));
        _columnsCheckpointResults.put("geoMark", new TableInfo.Column("geoMark", "TEXT", false, 0));
        _columnsCheckpointResults.put("roundTrek", new TableInfo.Column("roundTrek", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckpointResults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckpointResults = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckpointResults = new TableInfo("checkpoint_results", _columnsCheckpointResults, _foreignKeysCheckpointResults, _indicesCheckpointResults);
        final TableInfo _existingCheckpointResults = TableInfo.read(_db, "checkpoint_results");
        if (! _infoCheckpointResults.equals(_existingCheckpointResults)) {
          throw new IllegalStateException("Migration didn't properly handle checkpoint_results(ru.brarimex.security_manager.presentation.model.CheckpointResult).\n"
                  + " Expected:\n" + _infoCheckpointResults + "\n"
                  + " Found:\n" + _existingCheckpointResults);
        }
        // Twelve columns: a nullable INTEGER key, addedAt as INTEGER, and TEXT for all the rest.
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(12);
        _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsEvent.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
        _columnsEvent.put("addedAt", new TableInfo.Column("addedAt", "INTEGER", false, 0));
        _columnsEvent.put("images", new TableInfo.Column("images", "TEXT", false, 0));
        _columnsEvent.put("place", new TableInfo.Column("place", "TEXT", false, 0));
        _columnsEvent.put("created", new TableInfo.Column("created", "TEXT", false, 0));
        _columnsEvent.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0));
        _columnsEvent.put("eventPlaceHelp", new TableInfo.Column("eventPlaceHelp", "TEXT", false, 0));
        _columnsEvent.put("userAdd", new TableInfo.Column("userAdd", "TEXT", false, 0));
        _columnsEvent.put("userAddPosition", new TableInfo.Column("userAddPosition", "TEXT", false, 0));
        _columnsEvent.put("eventTypeHelp", new TableInfo.Column("eventTypeHelp", "TEXT", false, 0));
        _columnsEvent.put("eventTypeColor", new TableInfo.Column("eventTypeColor", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableInfo _existingEvent = TableInfo.read(_db, "event");
        if (! _infoEvent.equals(_existingEvent)) {
          throw new IllegalStateException("Migration didn't properly handle event(ru.brarimex.security_manager.presentation.model.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        // car_zone expects five columns, all of them nullable.
        final HashMap<String, TableInfo.Column> _columnsCarZone = new HashMap<String, TableInfo.Column>(5);
        _columnsCarZone.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsCarZone.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsCarZone.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsCarZone.put("created", new TableInfo.Column("created", "TEXT", false, 0));
        _columnsCarZone.put("active", new TableInfo.Column("active", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarZone = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarZone = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarZone = new TableInfo("car_zone", _columnsCarZone, _foreignKeysCarZone, _indicesCarZone);
        final TableInfo _existingCarZone = TableInfo.read(_db, "car_zone");
        if (! _infoCarZone.equals(_existingCarZone)) {
          throw new IllegalStateException("Migration didn't properly handle car_zone(ru.brarimex.security_manager.presentation.model.CarZone).\n"
                  + " Expected:\n" + _infoCarZone + "\n"
                  + " Found:\n" + _existingCarZone);
        }
        // Two columns; the id key is expected nullable.
        final HashMap<String, TableInfo.Column> _columnsCarCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsCarCategory.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsCarCategory.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarCategory = new TableInfo("car_category", _columnsCarCategory, _foreignKeysCarCategory, _indicesCarCategory);
        final TableInfo _existingCarCategory = TableInfo.read(_db, "car_category");
        if (! _infoCarCategory.equals(_existingCarCategory)) {
          throw new IllegalStateException("Migration didn't properly handle car_category(ru.brarimex.security_manager.presentation.model.CarCategory).\n"
                  + " Expected:\n" + _infoCarCategory + "\n"
                  + " Found:\n" + _existingCarCategory);
        }
        // Four columns; only id is expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsEventType = new HashMap<String, TableInfo.Column>(4);
        _columnsEventType.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEventType.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsEventType.put("color", new TableInfo.Column("color", "TEXT", false, 0));
        _columnsEventType.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventType = new TableInfo("event_type", _columnsEventType, _foreignKeysEventType, _indicesEventType);
        final TableInfo _existingEventType = TableInfo.read(_db, "event_type");
        if (! _infoEventType.equals(_existingEventType)) {
          throw new IllegalStateException("Migration didn't properly handle event_type(ru.brarimex.security_manager.presentation.model.EventType).\n"
                  + " Expected:\n" + _infoEventType + "\n"
                  + " Found:\n" + _existingEventType);
        }
        // The REAL columns and battery are expected NOT NULL. synch must read back as nullable, so
        // tightening it in a migration fails validation.
        final HashMap<String, TableInfo.Column> _columnsGeoTrack = new HashMap<String, TableInfo.Column>(11);
        _columnsGeoTrack.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsGeoTrack.put("imei", new TableInfo.Column("imei", "TEXT", false, 0));
        _columnsGeoTrack.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0));
        _columnsGeoTrack.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsGeoTrack.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        _columnsGeoTrack.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0));
        _columnsGeoTrack.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0));
        _columnsGeoTrack.put("provider", new TableInfo.Column("provider", "TEXT", false, 0));
        _columnsGeoTrack.put("battery", new TableInfo.Column("battery", "INTEGER", true, 0));
        _columnsGeoTrack.put("signalStrength", new TableInfo.Column("signalStrength", "TEXT", false, 0));
        _columnsGeoTrack.put("synch", new TableInfo.Column("synch", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeoTrack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeoTrack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeoTrack = new TableInfo("geo_track", _columnsGeoTrack, _foreignKeysGeoTrack, _indicesGeoTrack);
        final TableInfo _existingGeoTrack = TableInfo.read(_db, "geo_track");
        if (! _infoGeoTrack.equals(_existingGeoTrack)) {
          throw new IllegalStateException("Migration didn't properly handle geo_track(ru.brarimex.security_manager.presentation.model.GeoTrack).\n"
                  + " Expected:\n" + _infoGeoTrack + "\n"
                  + " Found:\n" + _existingGeoTrack);
        }
        // The key column has TEXT affinity and NOT NULL, at key position 1.
        final HashMap<String, TableInfo.Column> _columnsDialogChat = new HashMap<String, TableInfo.Column>(6);
        _columnsDialogChat.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDialogChat.put("dialogPhoto", new TableInfo.Column("dialogPhoto", "TEXT", false, 0));
        _columnsDialogChat.put("dialogName", new TableInfo.Column("dialogName", "TEXT", false, 0));
        _columnsDialogChat.put("users", new TableInfo.Column("users", "TEXT", false, 0));
        _columnsDialogChat.put("lastMessage", new TableInfo.Column("lastMessage", "TEXT", false, 0));
        _columnsDialogChat.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDialogChat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDialogChat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDialogChat = new TableInfo("dialog_chat", _columnsDialogChat, _foreignKeysDialogChat, _indicesDialogChat);
        final TableInfo _existingDialogChat = TableInfo.read(_db, "dialog_chat");
        if (! _infoDialogChat.equals(_existingDialogChat)) {
          throw new IllegalStateException("Migration didn't properly handle dialog_chat(ru.brarimex.security_manager.presentation.model.chat.Dialog).\n"
                  + " Expected:\n" + _infoDialogChat + "\n"
                  + " Found:\n" + _existingDialogChat);
        }
        // Seven columns; every column except the TEXT key is expected nullable.
        final HashMap<String, TableInfo.Column> _columnsMessageChat = new HashMap<String, TableInfo.Column>(7);
        _columnsMessageChat.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsMessageChat.put("idDialog", new TableInfo.Column("idDialog", "TEXT", false, 0));
        _columnsMessageChat.put("idUser", new TableInfo.Column("idUser", "TEXT", false, 0));
        _columnsMessageChat.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsMessageChat.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0));
        _columnsMessageChat.put("user", new TableInfo.Column("user", "TEXT", false, 0));
        _columnsMessageChat.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageChat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageChat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageChat = new TableInfo("message_chat", _columnsMessageChat, _foreignKeysMessageChat, _indicesMessageChat);
        final TableInfo _existingMessageChat = TableInfo.read(_db, "message_chat");
        if (! _infoMessageChat.equals(_existingMessageChat)) {
          throw new IllegalStateException("Migration didn't properly handle message_chat(ru.brarimex.security_manager.presentation.model.chat.Message).\n"
                  + " Expected:\n" + _infoMessageChat + "\n"
                  + " Found:\n" + _existingMessageChat);
        }
        // The last table checked. Reaching the end without a throw lets RoomOpenHelper go on to
        // onOpen.
        final HashMap<String, TableInfo.Column> _columnsUserChat = new HashMap<String, TableInfo.Column>(4);
        _columnsUserChat.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsUserChat.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUserChat.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsUserChat.put("online", new TableInfo.Column("online", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserChat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserChat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserChat = new TableInfo("user_chat", _columnsUserChat, _foreignKeysUserChat, _indicesUserChat);
        final TableInfo _existingUserChat = TableInfo.read(_db, "user_chat");
        if (! _infoUserChat.equals(_existingUserChat)) {
          throw new IllegalStateException("Migration didn't properly handle user_chat(ru.brarimex.security_manager.presentation.model.chat.User).\n"
                  + " Expected:\n" + _infoUserChat + "\n"
                  + " Found:\n" + _existingUserChat);
        }
      }
    }, "91a7132ded5641a8eb2d37f32e1d8de5", "b468346ccf4f3cbfc4d6420c585551fe");
    // The configuration carries the application context, the file name from the Room
    // configuration, and the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied by the configuration creates the helper, so the backing SQLite
    // implementation is chosen there, not in this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that RoomDatabase uses to notify observers about writes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the tables listed here can have their writes reported to observers. The names must
    // match the SQL table names exactly, in the same order as createAllTables.
    return new InvalidationTracker(this, "user","position","checkpoint","guarded_object","round_template","car_register","round_trek","round_results","checkpoint_results","event","car_zone","car_category","event_type","geo_track","dialog_chat","message_chat","user_chat");
  }

  /**
   * Deletes every row from all seventeen tables in one transaction, keeping the tables and
   * room_master_table.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and the VACUUM below run
    // synchronously.
    super.assertNotMainThread();
    // Opening the writable database here may trigger the create or open callbacks if no connection
    // exists yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the base-class transaction methods instead of calling _db directly, so RoomDatabase
      // can do its own work around the transaction.
      super.beginTransaction();
      // No table declares a foreign key, so the order of these deletes does not matter. Plain
      // DELETE leaves SQLite's AUTOINCREMENT counters in place, so new user and result rows get
      // ids after the old maximum.
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `position`");
      _db.execSQL("DELETE FROM `checkpoint`");
      _db.execSQL("DELETE FROM `guarded_object`");
      _db.execSQL("DELETE FROM `round_template`");
      _db.execSQL("DELETE FROM `car_register`");
      _db.execSQL("DELETE FROM `round_trek`");
      _db.execSQL("DELETE FROM `round_results`");
      _db.execSQL("DELETE FROM `checkpoint_results`");
      _db.execSQL("DELETE FROM `event`");
      _db.execSQL("DELETE FROM `car_zone`");
      _db.execSQL("DELETE FROM `car_category`");
      _db.execSQL("DELETE FROM `event_type`");
      _db.execSQL("DELETE FROM `geo_track`");
      _db.execSQL("DELETE FROM `dialog_chat`");
      _db.execSQL("DELETE FROM `message_chat`");
      _db.execSQL("DELETE FROM `user_chat`");
      // Reached only when all seventeen deletes succeed. If any of them throws, endTransaction
      // rolls back every delete and the exception propagates after the finally block.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the deletes succeeded, then runs the cleanup steps
      // below.
      super.endTransaction();
      // A FULL WAL checkpoint copies committed pages from the write-ahead log back into the main
      // file before the VACUUM step. The returned cursor is closed at once because only the side
      // effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When clearAllTables runs within a caller's
      // outer transaction, endTransaction leaves that outer one open, inTransaction stays true,
      // and VACUUM is skipped. Otherwise it runs and rebuilds the file without the freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The fast path returns the cached DAO with no locking. Only the first calls, which see null,
   * take the instance lock.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      // Two threads may both see null above. The lock lets only one of them build the DAO, and the
      // inner check then makes the other return that same object.
      synchronized(this) {
        // The second null check inside the lock is what stops a second UserDao_Impl from replacing
        // the first one.
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Same double-checked scheme as userDao(). The DAO receives this database, so its queries run on
   * this instance's connections.
   */
  @Override
  public GuardedObjectDao guardedObjectDao() {
    if (_guardedObjectDao != null) {
      return _guardedObjectDao;
    } else {
      synchronized(this) {
        if(_guardedObjectDao == null) {
          _guardedObjectDao = new GuardedObjectDao_Impl(this);
        }
        return _guardedObjectDao;
      }
    }
  }

  /**
   * The checkpoint DAO is built once per database instance and then shared by every caller.
   */
  @Override
  public CheckpointDao checkpointDao() {
    if (_checkpointDao != null) {
      return _checkpointDao;
    } else {
      synchronized(this) {
        if(_checkpointDao == null) {
          _checkpointDao = new CheckpointDao_Impl(this);
        }
        return _checkpointDao;
      }
    }
  }

  /**
   * Lazily built under the same instance lock as every other getter, so building different DAOs at
   * once never happens concurrently.
   */
  @Override
  public CheckpointResultDao checkpointResultDao() {
    if (_checkpointResultDao != null) {
      return _checkpointResultDao;
    } else {
      synchronized(this) {
        if(_checkpointResultDao == null) {
          _checkpointResultDao = new CheckpointResultDao_Impl(this);
        }
        return _checkpointResultDao;
      }
    }
  }

  /**
   * Same scheme; the fast path reads the volatile field only once when it is already set.
   */
  @Override
  public RoundDao roundDao() {
    if (_roundDao != null) {
      return _roundDao;
    } else {
      synchronized(this) {
        if(_roundDao == null) {
          _roundDao = new RoundDao_Impl(this);
        }
        return _roundDao;
      }
    }
  }

  /**
   * Built once on first call and bound to this database instance, like the other DAOs.
   */
  @Override
  public StoreDao storeDao() {
    if (_storeDao != null) {
      return _storeDao;
    } else {
      synchronized(this) {
        if(_storeDao == null) {
          _storeDao = new StoreDao_Impl(this);
        }
        return _storeDao;
      }
    }
  }

  /**
   * Returns the shared round trek DAO, creating it on the first call.
   */
  @Override
  public RoundTrekDao roundTrekDao() {
    if (_roundTrekDao != null) {
      return _roundTrekDao;
    } else {
      synchronized(this) {
        if(_roundTrekDao == null) {
          _roundTrekDao = new RoundTrekDao_Impl(this);
        }
        return _roundTrekDao;
      }
    }
  }

  /**
   * Same double-checked creation. Once set, the field is never cleared.
   */
  @Override
  public RoundResultDao roundResultDao() {
    if (_roundResultDao != null) {
      return _roundResultDao;
    } else {
      synchronized(this) {
        if(_roundResultDao == null) {
          _roundResultDao = new RoundResultDao_Impl(this);
        }
        return _roundResultDao;
      }
    }
  }

  /**
   * The event DAO is built once and returned to every later caller.
   */
  @Override
  public EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  /**
   * Lazily creates the car zone DAO under the instance lock.
   */
  @Override
  public CarZoneDao carZoneDao() {
    if (_carZoneDao != null) {
      return _carZoneDao;
    } else {
      synchronized(this) {
        if(_carZoneDao == null) {
          _carZoneDao = new CarZoneDao_Impl(this);
        }
        return _carZoneDao;
      }
    }
  }

  /**
   * Same pattern; the category DAO is shared across threads after its first creation.
   */
  @Override
  public CarCategoryDao carCategoryDao() {
    if (_carCategoryDao != null) {
      return _carCategoryDao;
    } else {
      synchronized(this) {
        if(_carCategoryDao == null) {
          _carCategoryDao = new CarCategoryDao_Impl(this);
        }
        return _carCategoryDao;
      }
    }
  }

  /**
   * Built once per database instance on first request, following the same locking as the other
   * getters.
   */
  @Override
  public PassCarDao passCarDao() {
    if (_passCarDao != null) {
      return _passCarDao;
    } else {
      synchronized(this) {
        if(_passCarDao == null) {
          _passCarDao = new PassCarDao_Impl(this);
        }
        return _passCarDao;
      }
    }
  }

  /**
   * Returns the single geo track DAO for this database, creating it under the lock when absent.
   */
  @Override
  public GeoTrackDao geoTrackDao() {
    if (_geoTrackDao != null) {
      return _geoTrackDao;
    } else {
      synchronized(this) {
        if(_geoTrackDao == null) {
          _geoTrackDao = new GeoTrackDao_Impl(this);
        }
        return _geoTrackDao;
      }
    }
  }

  /**
   * Lazily creates the chat user DAO under the same instance lock.
   */
  @Override
  public UserChatDao userChatDao() {
    if (_userChatDao != null) {
      return _userChatDao;
    } else {
      synchronized(this) {
        if(_userChatDao == null) {
          _userChatDao = new UserChatDao_Impl(this);
        }
        return _userChatDao;
      }
    }
  }

  /**
   * Shared dialog DAO, built on first call.
   */
  @Override
  public DialogChatDao dialogChatDao() {
    if (_dialogChatDao != null) {
      return _dialogChatDao;
    } else {
      synchronized(this) {
        if(_dialogChatDao == null) {
          _dialogChatDao = new DialogChatDao_Impl(this);
        }
        return _dialogChatDao;
      }
    }
  }

  /**
   * The last of the sixteen accessors. It keeps the same volatile field, lock and double-check
   * scheme, so every caller on this database gets one MessageChatDao.
   */
  @Override
  public MessageChatDao messageChatDao() {
    if (_messageChatDao != null) {
      return _messageChatDao;
    } else {
      synchronized(this) {
        if(_messageChatDao == null) {
          _messageChatDao = new MessageChatDao_Impl(this);
        }
        return _messageChatDao;
      }
    }
  }
}
