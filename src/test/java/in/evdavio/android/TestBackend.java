package in.evdavio.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in for a test, points the app at it, and waits for its answers. */
public final class TestBackend {

    private TestBackend() {
    }

    /** A fresh stand-in on a free port, with its own image folder; the app's base URL points at it. */
    public static BackendServer start() throws IOException {
        File images = Files.createTempDirectory("stub-images").toFile();
        BackendServer server = BackendServer.start(0, images);
        System.setProperty("evdavio.base_url", server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds: answers arrive from OkHttp's threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
