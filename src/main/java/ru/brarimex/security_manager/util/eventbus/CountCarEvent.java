package ru.brarimex.security_manager.util.eventbus;

/**
 * Posted when the count of a renter's cars on the object changed.
 */
public class CountCarEvent {
    public final int count;

    public CountCarEvent(int count) {
        this.count = count;
    }
}
