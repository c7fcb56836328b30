package ru.brarimex.security_manager;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** One stand-in server for the test JVM, and waiting for the app's threads. */
public final class Backend {
    private static StandInServer server;

    private Backend() {
    }

    /** Starts the server once and points the app's API, Bitrix, socket and image URLs at it. */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("security_manager.api_url", server.url());
            System.setProperty("security_manager.bitrix_url", server.url());
            System.setProperty("security_manager.images_url", server.url());
        }
        return server;
    }

    /** Re-seeds the server's store. */
    public static void reset() {
        try {
            server().reset();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A copy of the server's collection. */
    public static JsonArray stored(String collection) {
        synchronized (server().store()) {
            return server().store().get(collection).deepCopy();
        }
    }

    /** Copies of the server's items of a collection whose key has that (whole-number part of its) value. */
    public static List<JsonObject> stored(String collection, String key, long value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : stored(collection)) {
            JsonObject item = e.getAsJsonObject();
            if (item.has(key) && !item.get(key).isJsonNull() && item.get(key).getAsLong() == value) out.add(item);
        }
        return out;
    }

    /** Runs the main looper until the condition holds (the app's I/O runs on real threads), failing after ten seconds. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            } catch (Exception ignored) {
                // not there yet
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
