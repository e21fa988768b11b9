package com.valdenia.customer.qr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Test helper: the stand-in server, the app pointed at it, and waits for what the app does next. */
public final class AppRun {
    private static StubServer server;

    private AppRun() {}

    /** Starts the server once per test JVM, resets its state and points the app at it. */
    public static StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0, Paths.get("stubs/server/seed.json"));
        }
        server.reset();
        // A new test is a new process: no dialog of an earlier test's activity is held.
        android.app.DialogHolder.INSTANCE.clear();
        Application app = RuntimeEnvironment.getApplication();
        ((PaoTangApplication) app).setBaseUrl("http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    /** Posts to the server's own admin call, as a test that sets server-side state. */
    public static void admin(String path, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL("http://127.0.0.1:" + server.port() + "/_admin/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        if (c.getResponseCode() != 200) {
            throw new AssertionError("admin " + path + ": " + c.getResponseCode());
        }
    }

    /** Runs the main looper until the condition holds (the network runs on other threads). */
    public static <T> T await(Supplier<T> condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    /** The next activity the given one started, once it starts one. */
    public static Intent nextActivity(Activity activity) throws InterruptedException {
        return await(() -> shadowOf(activity).getNextStartedActivity());
    }

    /** The dialog on screen whose text contains the given words, once one shows. */
    public static Dialog dialogWith(String words) throws InterruptedException {
        return await(() -> showingDialogWith(words));
    }

    /** The dialog on screen now whose text contains the given words, or null. */
    public static Dialog showingDialogWith(String words) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && text(d.getWindow().getDecorView()).contains(words)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Fails unless a user can see the view on the phone screen: shown, with room (height and width
     * above 0), and inside the window or under a scrolling parent that is.
     */
    public static <V extends View> V shown(V view) {
        shadowOf(Looper.getMainLooper()).idle();
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            throw new AssertionError(name + " is not shown with room: " + view.getWidth() + "x" + view.getHeight());
        }
        View onScreen = view;
        for (android.view.ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof android.widget.ScrollView || p instanceof android.support.v4.widget.NestedScrollView
                    || p instanceof android.support.v7.widget.RecyclerView || p instanceof android.widget.AbsListView) {
                onScreen = (View) p;
                break;
            }
        }
        if (!onScreen.getGlobalVisibleRect(new android.graphics.Rect())) {
            throw new AssertionError(name + " lies outside the window");
        }
        return view;
    }

    /** A user's tap: the view is shown, a second after the screen opened (taps within 500 ms are ignored). */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        shown(view).performClick();
    }

    /** Types into a shown input. */
    public static void fill(View input, CharSequence text) {
        ((TextView) shown(input)).setText(text);
    }

    /** Types the digits on a shown PIN pad (what its key buttons call). */
    public static void pin(View pad, String digits) {
        for (String digit : digits.split("")) {
            ((com.valdenia.customer.qr.customs.pin.PinLockView) shown(pad)).getMOnNumberClickListener().onPinSubmitted(digit);
        }
    }

    /** All the text the view tree shows, one line a view. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
