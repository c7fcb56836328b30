package ru.brarimex.security_manager.db.dao;

/**
 * This interface declares no queries.
 */
@SuppressWarnings("unused")
public interface UserDao {
}
