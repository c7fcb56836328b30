package ru.brarimex.security_manager.ui.common;

/**
 * Called by a loading-state view's retry button.
 */
public interface RetryCallback {
    void retry();
}
