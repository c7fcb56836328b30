package ru.brarimex.security_manager;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;
import ru.brarimex.security_manager.di.module.RetrofitModule;

/**
 * Builds the one socket.io client of the app on the API host. It is not connected here; the
 * screens connect and disconnect it.
 */
public class SocketApp {

    private final Socket mSocket;

    public SocketApp() {
        try {
            mSocket = IO.socket(RetrofitModule.API_BASE_URL);
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    public Socket getSocket() {
        return mSocket;
    }
}
