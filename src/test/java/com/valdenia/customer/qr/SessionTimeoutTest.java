/*
 * Drives the idle-session timeout on the home screen with Robolectric's clock, which only moves
 * when told. touch sends a touch event so the app's inactivity timer restarts, and waitFor moves
 * the clock forward and then runs the main-looper work that has come due. The first test lets the
 * timeout fire and follows the dialog's OK to login. The second shows that a touch pushes the
 * deadline back.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppSession;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valdenia.customer.qr.views.activities.home.HomeActivity;
import com.valdenia.customer.qr.views.activities.login.LoginActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** N6: five minutes without a touch end the session; OK on the timeout dialog goes to login. */
@RunWith(RobolectricTestRunner.class)
public class SessionTimeoutTest {
    private static final String TIMEOUT = "Your session has timed out";

    /** The user touches the screen. */
    private static void touch(Activity activity) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, through dispatchTouchEvent, so the activity receives it the
        // way it would receive a real touch.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
    }

    /** Time passes on the device's clock; the main thread then runs what fell due. */
    private static void waitFor(Duration time) {
        ShadowSystemClock.advanceBy(time);
        // Advancing the clock runs nothing by itself; idle runs the main-looper tasks whose time
        // has now passed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void idleSessionTimesOutToLogin() throws Exception {
        AppRun.server();
        HomeActivity home = HomeTest.openHome();
        touch(home);

        // 300,001 ms is five minutes plus one millisecond, so the limit has just been passed.
        waitFor(Duration.ofMillis(300_001));
        Dialog dialog = AppRun.dialogWith(TIMEOUT);
        assertFalse(AppSession.isLoggedIn());

        ArrayList<View> ok = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(ok, "OK", View.FIND_VIEWS_WITH_TEXT);
        // The last match is tapped; the dialog's text may also match "OK".
        AppRun.tap(ok.get(ok.size() - 1));
        Intent next = AppRun.nextActivity(home);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HOME", next.getStringExtra("TO_ACTIVITY"));
    }

    @Test
    public void touchRestartsTheTimer() throws Exception {
        AppRun.server();
        HomeActivity home = HomeTest.openHome();
        touch(home);

        waitFor(Duration.ofSeconds(200));
        touch(home);
        // After this wait, 301 s have passed since the first touch but only 101 s since the last
        // one, so no timeout is due. The next 200 s bring the time since the last touch to 301 s,
        // and the dialog must appear.
        waitFor(Duration.ofSeconds(101));
        assertNull(AppRun.showingDialogWith(TIMEOUT));
        assertEquals(true, AppSession.isLoggedIn());

        waitFor(Duration.ofSeconds(200));
        AppRun.dialogWith(TIMEOUT);
    }
}
