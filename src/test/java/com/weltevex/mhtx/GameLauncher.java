/*
 * Runs an interactive session with the game activity inside Robolectric. main runs the Session
 * class through JUnit and turns its failure count into the exit status. Session starts the local
 * BelbeTor server, then prepareHost, then builds UnityMainActivity, and feeds it standard-input
 * lines one at a time. After each line, settle drains the main looper so that posted results
 * arrive before the session looks for a new dialog or a finishing activity. The server is stopped
 * in a finally block, whatever the session does.
 */
package com.weltevex.mhtx;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;

import com.belbetor.server.BelbeTorServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.time.Duration;

/**
 * Starts the game shell the way the host does: the BelbeTor server stand-in, then UnityMainActivity
 * with its Application from the manifest. Each line read from standard input, {@code method [argument]},
 * calls that public method of the activity as the game's scripts do; {@code press <button>} presses a
 * button of the open dialog, and {@code back} presses the device's back key.
 */
public class GameLauncher {

    public static final int SERVER_PORT = 18080;

    public static void main(String[] args) {
        // JUnitCore runs Session under its RobolectricTestRunner, which supplies the Android
        // environment. Exit status 0 means no failure; any failure gives 1.
        int failures = JUnitCore.runClasses(Session.class).getFailureCount();
        System.exit(failures == 0 ? 0 : 1);
    }

    /** Grants what a user would allow and keeps the sticky battery broadcast the system keeps. */
    static void prepareHost() {
        Application app = RuntimeEnvironment.getApplication();
        // These four permissions are granted before the activity is built, so permission checks in
        // its startup find them allowed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
        // Level 80 on scale 100 is the battery reading that getBattleLevel finds until a newer
        // sticky broadcast replaces it.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 80).putExtra("scale", 100));
    }

    /**
     * Runs the main looper until the line's work has settled. Delayed messages run on a clock that goes
     * ten times faster than real time, so that replies from other threads still come first.
     */
    static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long start = System.currentTimeMillis();
        long quietSince = start;
        // The loop stops after 400 ms of wall time with nothing left to run, or after 60 s in all,
        // even if work keeps arriving.
        while (System.currentTimeMillis() - quietSince < 400 && System.currentTimeMillis() - start < 60000) {
            // Pending work restarts the quiet window, so the loop waits until 400 ms pass with no
            // new messages.
            if (!looper.isIdle()) {
                quietSince = System.currentTimeMillis();
            }
            looper.idle();
            // A zero time means no delayed message is queued. Otherwise the fake clock moves 200
            // ms for about 20 ms of sleep, which is the tenfold rate. Example: a message delayed
            // by 1000 ms runs after five passes.
            if (!looper.getNextScheduledTaskTime().isZero()) {
                looper.idleFor(Duration.ofMillis(200));
                quietSince = System.currentTimeMillis();
            }
            try {
                // The real sleep lets other threads post replies to the main looper before the
                // next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends settling early, and the interrupt flag stays cleared.
                return;
            }
        }
    }

    /**
     * The first public method whose name matches and whose parameter count fits is chosen. No
     * argument matches only zero-parameter methods; an argument matches one or two. With one
     * parameter, the whole rest of the line, spaces included (as in JSON), is the value. With two,
     * the rest is split once on whitespace. For example, "copyFile a.properties /tmp/x" passes
     * "a.properties" and "/tmp/x". getMethods has no set order, so the winner among same-count
     * overloads is not fixed.
     */
    static Object call(Object target, String line) throws Exception {
        String[] parts = line.trim().split("\\s+", 2);
        String argument = parts.length > 1 ? parts[1] : null;
        for (Method m : target.getClass().getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (!m.getName().equals(parts[0]) || types.length > 2 || (argument == null) != (types.length == 0)) {
                continue;
            }
            String[] values = types.length == 0 ? new String[0] : argument.split("\\s+", types.length);
            // A two-parameter method given a single word is skipped, and the search moves on to
            // other methods.
            if (values.length != types.length) {
                continue;
            }
            Object[] converted = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                converted[i] = convert(types[i], values[i]);
            }
            // Exceptions thrown inside the method come back wrapped in InvocationTargetException.
            return m.invoke(target, converted);
        }
        throw new NoSuchMethodException(line);
    }

    /**
     * Only int, long and boolean are parsed; every other type receives the string. A bad number
     * throws NumberFormatException. Any text other than "true" (in any case) gives false.
     */
    private static Object convert(Class<?> type, String value) {
        if (type == int.class) return Integer.parseInt(value);
        if (type == long.class) return Long.parseLong(value);
        if (type == boolean.class) return Boolean.parseBoolean(value);
        return value;
    }

    static void press(String text) {
        // Only the most recently created dialog is searched. Button text must match exactly, and
        // positive, negative and neutral are tried in that order.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                    DialogInterface.BUTTON_NEUTRAL}) {
                Button button = ((AlertDialog) dialog).getButton(which);
                if (button != null && text.contentEquals(button.getText())) {
                    button.performClick();
                    return;
                }
            }
        }
        // This also prints when a dialog is open but none of its buttons has this text.
        System.out.println("no open dialog has a button " + text);
    }

    /** Presses the device's back key: KEYCODE_BACK down, then up, as the device dispatches them. */
    static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Prints the title, the message, and each button with non-empty text, in positive, negative,
     * neutral order.
     */
    static void printDialog(Dialog dialog) {
        StringBuilder sb = new StringBuilder("Dialog");
        if (dialog instanceof AlertDialog) {
            AlertDialog alert = (AlertDialog) dialog;
            sb.append(" title=").append(shadowOf(alert).getTitle());
            sb.append(" message=").append(shadowOf(alert).getMessage());
            for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                    DialogInterface.BUTTON_NEUTRAL}) {
                Button button = alert.getButton(which);
                if (button != null && button.getText().length() > 0) {
                    sb.append(" [").append(button.getText()).append(']');
                }
            }
        }
        System.out.println(sb);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        @Test
        public void run() throws Exception {
            // Robolectric log output goes to stderr, which leaves stdout for the session's own
            // lines.
            ShadowLog.stream = System.err;
            BelbeTorServer server = new BelbeTorServer(SERVER_PORT);
            // The server is started before the activity exists, so SDK requests made during
            // startup can reach it.
            server.start();
            try {
                prepareHost();
                UnityMainActivity activity = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
                settle();
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
                // A dialog already shown by startup is recorded here, so it is never printed as
                // new.
                Dialog shown = ShadowDialog.getLatestDialog();
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.trim().isEmpty()) {
                        continue;
                    }
                    try {
                        // The prefix is checked on the untrimmed line. With leading spaces,
                        // "press" is treated as a method name instead.
                        if (line.startsWith("press ")) {
                            press(line.substring(6).trim());
                        } else if (line.trim().equals("back")) {
                            back(activity);
                        } else {
                            Object result = call(activity, line);
                            // byte[] results, such as those of readFile, are printed as UTF-8
                            // text.
                            if (result instanceof byte[]) {
                                result = new String((byte[]) result, "UTF-8");
                            }
                            settle();
                            // Only the method name is echoed, not its argument.
                            System.out.println("-> " + line.trim().split("\\s+")[0] + " returned " + result);
                        }
                    } catch (Exception e) {
                        // A failing line is reported and the loop continues with the next line.
                        System.out.println("-> " + line + " failed: " + e);
                    }
                    settle();
                    Dialog latest = ShadowDialog.getLatestDialog();
                    // A dialog is printed only when it differs from the last one printed and is
                    // showing, so each dialog is printed once.
                    if (latest != null && latest != shown && latest.isShowing()) {
                        printDialog(latest);
                        shown = latest;
                    }
                    if (activity.isFinishing()) {
                        System.out.println("activity finished");
                        break;
                    }
                }
            } finally {
                server.stop();
            }
        }
    }
}
