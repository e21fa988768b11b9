package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;

import android.app.AppSession;
import android.content.Intent;

import com.valdenia.customer.qr.views.activities.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A registered user logs in with the PIN and the session opens at home. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void registeredUserLogsInWithPin() throws Exception {
        AppRun.server();
        Intent next = MyQrTest.login("0812345678", "135790");

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** This JVM has no Android key store, so the fingerprint key can't be made: the user is told, and logs in by PIN. */
    @Test
    public void fingerprintKeyFailureIsToldAndPinStillLogsIn() throws Exception {
        AppRun.server();
        PinRegisterTest.withFingerprint();
        AppSession.setUsedFingerprint(true);
        Intent next = MyQrTest.login("0812345678", "135790");

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.biometric_error_fingerprint_not_available),
                ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
