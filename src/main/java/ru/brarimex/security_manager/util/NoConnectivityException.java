package ru.brarimex.security_manager.util;

import java.io.IOException;

/**
 * Thrown by ConnectivityInterceptor when the device has no network.
 */
public class NoConnectivityException extends IOException {

    public NoConnectivityException() {
        super("Отсутствует интернет-соединение");
    }
}
