package com.ns.rentt;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import rentt.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric as a device does: starts the activities the app asks for,
 * keeps the back stack, and runs the main looper (with the clock) while the app's network calls
 * go to the replacement server on 127.0.0.1.
 */
public final class Device {

    private static StubServer server;
    private static Object serverApp;
    /** Rx work scheduled and not yet run to its end: the app's network calls and their replies. */
    private static final java.util.concurrent.atomic.AtomicInteger busy =
            new java.util.concurrent.atomic.AtomicInteger();

    static {
        io.reactivex.plugins.RxJavaPlugins.setScheduleHandler(task -> {
            busy.incrementAndGet();
            return () -> {
                try {
                    task.run();
                } finally {
                    busy.decrementAndGet();
                }
            };
        });
    }
    private final List<Activity> stack = new ArrayList<>();
    /** Intents for other apps (share, maps, browser …), which a device hands on to them. */
    public final List<Intent> external = new ArrayList<>();

    /**
     * Starts the replacement server and points the app's two base URLs at it. Each test (each has
     * its own application) gets the server again with only its seed data, at the same address, so
     * that no test sees another's data.
     */
    public static String useServer() {
        String given = System.getProperty("rentt.server");
        if (given == null && serverApp != RuntimeEnvironment.getApplication()) {
            serverApp = RuntimeEnvironment.getApplication();
            try {
                int port = 0;
                if (server != null) {
                    port = java.net.URI.create(server.baseUrl()).getPort();
                    server.stop();
                }
                server = StubServer.start(port);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            given = server.baseUrl();
        }
        if (given != null) {
            System.setProperty("rentt.api.url", given);
            System.setProperty("rentt.status.url", given);
        }
        return System.getProperty("rentt.api.url");
    }

    /** A device has an id (ANDROID_ID), which the app sends when it registers. */
    public static void boot() {
        useServer();
        android.provider.Settings.Secure.putString(
                org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "robolectric-device");
    }

    public Activity launch(Intent intent) {
        Activity activity = start(intent);
        settle();
        return top();
    }

    private Activity start(Intent intent) {
        if (intent.getComponent() == null) {
            external.add(intent);
            return top();
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Activity old : stack) old.finish();
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            stack.add(activity);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** One step: 100 ms of app time, a little real time for the network, then started screens. */
    public void step() {
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (Activity activity : new ArrayList<>(stack)) {
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                start(next);
            }
        }
        Intent next;
        while ((next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            start(next);
        }
        for (int i = 1; i < stack.size(); i++) {
            Activity done = stack.get(i);
            if (done.isFinishing() && (shadowOf(done).getResultCode() != 0 || shadowOf(done).getResultIntent() != null)) {
                // hands a set result back to the screen below, as startActivityForResult does
                shadowOf(stack.get(i - 1)).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
        }
        stack.removeIf(Activity::isFinishing);
    }

    /** Runs until nothing has changed screens for three seconds of app time. */
    public Activity settle() {
        Activity last = top();
        int quiet = 0;
        for (int i = 0; i < 600 && quiet < 30; i++) {
            step();
            quiet = top() == last && busy.get() == 0 ? quiet + 1 : 0;
            last = top();
        }
        return top();
    }

    /** Steps until the condition holds or 30 s of app time pass. */
    public boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) return true;
            step();
        }
        return condition.getAsBoolean();
    }

    public void click(int id) {
        View view = top().findViewById(id);
        view.performClick();
        settle();
    }

    /**
     * The control under root (a dialog's window, say) that a finger hits on the shown word: a
     * text or, while empty, hint that is on screen with a size, or the row holding it.
     */
    public static View seen(View root, String word) {
        View control = find(root, word);
        if (control == null) throw new AssertionError("no control on screen reads \"" + word + "\"");
        return control;
    }

    /** Taps the control showing word (see seen) and lets the app answer. */
    public void tap(View root, String word) {
        seen(root, word).performClick();
        settle();
    }

    private static View find(View view, String word) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            View control = view;
            while (control != null && !control.isClickable()) {
                control = control.getParent() instanceof View ? (View) control.getParent() : null;
            }
            if (word.contentEquals(String.valueOf(shown)) && control != null) return control;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), word);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The text of every shown TextView (buttons and inputs too) on the top screen, in order. */
    public static List<String> visibleText(Activity activity) {
        return visibleText(activity.getWindow().getDecorView());
    }

    /** The same for a window's view (a dialog's, say). */
    public static List<String> visibleText(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
