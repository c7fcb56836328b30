package ru.brarimex.security_manager.util.eventbus;

/**
 * Posted when passes or arrivals changed on the server.
 */
public class UpdateEvent {
    public final boolean update;

    public UpdateEvent(boolean update) {
        this.update = update;
    }
}
