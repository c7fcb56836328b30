package ru.brarimex.security_manager.util;

/**
 * State of a Resource.
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
