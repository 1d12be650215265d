package in.evdavio.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/** Starts the backend stand-in for a test, points the app at it, waits for its answers, asks it directly, reads its SMS lines. */
public final class TestBackend {

    /** The console from the first start on, where the stand-in prints the SMS it "sends". */
    private static final StringBuffer printed = new StringBuffer();
    private static PrintStream tee;

    private TestBackend() {
    }

    /** A fresh stand-in on a free port, with its own image folder; the app's base URL points at it. */
    public static BackendServer start() throws IOException {
        if (System.out != tee) {
            PrintStream console = System.out;
            tee = new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    console.write(b);
                    printed.append((char) b);
                }
            }, true);
            System.setOut(tee);
        }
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

    /** Waits until no request is in flight, then delivers the replies already posted to the main thread. */
    public static void repliesHandled() {
        waitFor(() -> ((OkHttpClient) HttpInjector.getRetrofit().callFactory()).dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Points the app at a server that takes requests and never answers; closing it makes them fail. */
    public static ServerSocket silent() throws IOException {
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("evdavio.base_url", "http://127.0.0.1:" + silent.getLocalPort() + "/");
        return silent;
    }

    /** Asks the stand-in directly: the reply's "data", or null for 204; fails on an error status. */
    public static Object send(BackendServer server, String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (c.getResponseCode() == 204) {
            return null;
        }
        if (c.getResponseCode() >= 300) {
            throw new AssertionError(method + " " + path + ": HTTP " + c.getResponseCode());
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        return new JSONObject(body.toString("UTF-8")).opt("data");
    }

    /** All the stand-ins printed so far. */
    public static String printed() {
        return printed.toString();
    }

    /** The code of the latest SMS the stand-in "sent" to the number (e.g. "+91 9876543210"), or null. */
    public static String otp(String phone) {
        Matcher m = Pattern.compile("SMS to " + Pattern.quote(phone) + ": your OTP is (\\d+)").matcher(printed);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }
}
