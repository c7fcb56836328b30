package ru.brarimex.security_manager.db.dao;

import android.arch.persistence.room.RoomDatabase;

/**
 * Holds the database but offers no operations of its own.
 */
@SuppressWarnings("unchecked")
public class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
