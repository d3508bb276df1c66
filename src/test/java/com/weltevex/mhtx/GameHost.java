package com.weltevex.mhtx;

import com.belbetor.server.BelbeTorServer;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * What the job tests share, as the launcher does it: the BelbeTor server stand-in, UnityMainActivity
 * launched with the manifest's Application, and what the game received through UnitySendMessage.
 * Each test class runs in a JVM of its own (surefire reuseForks=false), so the SDK singletons start new.
 */
public final class GameHost {

    public static final BelbeTorServer SERVER = new BelbeTorServer(GameLauncher.SERVER_PORT);
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static boolean started;

    private GameHost() {
    }

    /** Starts the server (once a JVM), launches the activity and settles its start-up. */
    public static UnityMainActivity launch() throws IOException {
        if (!started) {
            SERVER.start();
            final PrintStream console = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public synchronized void write(int b) {
                    OUT.write(b);
                    console.write(b);
                }
            }, true));
            started = true;
        }
        GameLauncher.prepareHost();
        UnityMainActivity activity = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
        GameLauncher.settle();
        return activity;
    }

    /** Calls a public method of the activity as the launcher does for one input line, then settles. */
    public static Object call(UnityMainActivity activity, String line) throws Exception {
        Object result = GameLauncher.call(activity, line);
        GameLauncher.settle();
        return result;
    }

    /** The data of the last {@code UnitySendMessage <object>.<method>}, or null when none was sent. */
    public static String lastMessage(String object, String method) {
        String prefix = "UnitySendMessage " + object + "." + method + " ";
        String found = null;
        for (String line : new String(OUT.toByteArray(), StandardCharsets.UTF_8).split("\n")) {
            if (line.startsWith(prefix)) {
                found = line.substring(prefix.length());
            }
        }
        return found;
    }
}
