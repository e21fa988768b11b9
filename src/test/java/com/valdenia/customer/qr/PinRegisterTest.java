/*
 * Runs registration end to end under Robolectric against the stub server. The mobile number and
 * OTP on the register screen lead to the terms screen, the terms lead to the PIN screen, and the
 * PIN leads to the fingerprint offer. Each screen is built from the intent that the previous one
 * started, so the steps must run in this order: AppRun.nextActivity reads what the last screen
 * launched. withFingerprint runs before any screen exists, so the shadowed device already reports
 * a secure lock and an enrolled finger whenever the app checks.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppSession;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.valdenia.customer.qr.views.activities.home.HomeActivity;
import com.valdenia.customer.qr.views.activities.pin.register.PinRegisterActivity;
import com.valdenia.customer.qr.views.activities.register.RegisterActivity;
import com.valdenia.customer.qr.views.activities.register.fingerprint.RegisterFingerprintActivity;
import com.valdenia.customer.qr.views.activities.term.TermAndConditionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import stubserver.StubServer;

/**
 * A new user goes from the OTP through the terms to a PIN, the server registers the wallet,
 * and on a phone with a fingerprint the user says "not now" to it.
 */
@RunWith(RobolectricTestRunner.class)
public class PinRegisterTest {

    @Test
    public void newUserCreatesPinAndIsRegistered() throws Exception {
        // The same server is asked later for the OTP it sent and for its stored state.
        StubServer server = AppRun.server();
        withFingerprint();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText mobile = register.findViewById(R.id.etRegisterMobileNo);
        AppRun.fill(mobile, "0861112222");
        // The done action submits the number. The presenter's reference number appears once the
        // OTP request has been answered, which is what the wait below watches for.
        mobile.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppRun.await(() -> register.presenter.getRefNo());
        // The OTP is read back from the stub server for this number, so it is never written into
        // the test. Filling it is the last step before the register screen starts the terms.
        AppRun.fill(register.findViewById(R.id.etRegisterOtp), server.lastOtp("0861112222"));

        TermAndConditionActivity terms = Robolectric.buildActivity(TermAndConditionActivity.class,
                AppRun.nextActivity(register)).setup().get();
        // The term id reads "0" until the terms are loaded, so agree and confirm are tapped only
        // after the server's terms have arrived.
        AppRun.await(() -> !"0".equals(terms.presenter.getTermId()));
        AppRun.tap(terms.findViewById(R.id.cbAgree));
        AppRun.tap(terms.findViewById(R.id.btnConfirm));

        PinRegisterActivity pin = Robolectric.buildActivity(PinRegisterActivity.class,
                AppRun.nextActivity(terms)).setup().get();
        // Twelve digits are the same six-digit PIN entered twice, to set it and then confirm it.
        // PinRulesTest enters a pair that differs in its last digit.
        AppRun.pin(pin.findViewById(R.id.pinLockView), "135246135246");
        Intent next = AppRun.nextActivity(pin);
        assertEquals(RegisterFingerprintActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppSession.isRegistered());
        // Finding the number in the server's state shows the wallet was registered on the server,
        // not only flagged in the app.
        assertTrue(server.stateJson().contains("0861112222"));

        RegisterFingerprintActivity fingerprint = Robolectric.buildActivity(RegisterFingerprintActivity.class, next)
                .setup().get();
        // Cancel is the "not now" answer: it still goes on to home but leaves fingerprint use off.
        AppRun.tap(fingerprint.findViewById(R.id.btnCancel));
        next = AppRun.nextActivity(fingerprint);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppSession.isUsedFingerprint());
    }

    /** A phone with a screen lock and an enrolled finger. */
    static void withFingerprint() {
        // Each setting is made on the Robolectric shadow of the application's own services, so the
        // app sees it when it asks those same services.
        Application app = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        // Both permission names are granted, so the check passes whichever one the app asks for.
        shadowOf(app).grantPermissions(Manifest.permission.USE_BIOMETRIC, Manifest.permission.USE_FINGERPRINT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        fingerprints.setIsHardwareDetected(true);
        // One enrolled finger, together with the detected hardware and the secure keyguard above,
        // makes up the device the class describes.
        fingerprints.setDefaultFingerprints(1);
    }
}
