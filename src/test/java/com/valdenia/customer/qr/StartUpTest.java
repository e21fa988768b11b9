package com.valdenia.customer.qr;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.AppSession;
import android.view.View;

import com.valdenia.customer.qr.views.activities.splashscreen.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start-up checks of the splash screen against the stand-in server. The signature check
 * stays in force here (the app is not installed from the store), so its dialog is up throughout
 * and the app holds every later dialog and route behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void freshStartChecksVersionThenShowsWhatsNewBehindTheSignatureGate() throws Exception {
        AppRun.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        AppRun.dialogWith("What's new");

        assertTrue(AppRun.text(splash.getWindow().getDecorView()).contains("V 7.15.0"));
        AppRun.dialogWith("not installed from the store");
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aDisabledDeviceIsWipedBackToRegistration() throws Exception {
        AppRun.server();
        AppRun.admin("user", "{\"mobile\":\"0812345678\",\"disableDevice\":true}");
        AppSession.setCachedUserId("0812345678");
        AppSession.setRegistered(true);

        Robolectric.buildActivity(SplashActivity.class).setup();

        AppRun.await(() -> AppSession.getCachedUserId().isEmpty());
        assertFalse(AppSession.isRegistered());
    }

    @Test
    public void serverBlockStopsTheStart() throws Exception {
        AppRun.server().setVersion("M", "Closed for maintenance", "7.15.0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        AppRun.await(() -> splash.findViewById(R.id.tvLoading).getVisibility() != View.VISIBLE);

        assertNull(AppRun.showingDialogWith("What's new"));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
