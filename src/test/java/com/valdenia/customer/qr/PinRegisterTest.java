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
import android.widget.CheckBox;
import android.widget.EditText;

import com.valdenia.customer.qr.customs.pin.PinLockView;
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
 * J4: a new user goes from the OTP through the terms to a PIN, the server registers the wallet,
 * and on a phone with a fingerprint the user says "not now" to it.
 */
@RunWith(RobolectricTestRunner.class)
public class PinRegisterTest {

    @Test
    public void newUserCreatesPinAndIsRegistered() throws Exception {
        StubServer server = AppRun.server();
        withFingerprint();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText mobile = register.findViewById(R.id.etRegisterMobileNo);
        mobile.setText("0861112222");
        mobile.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppRun.await(() -> register.presenter.getRefNo());
        ((EditText) register.findViewById(R.id.etRegisterOtp)).setText(server.lastOtp("0861112222"));

        TermAndConditionActivity terms = Robolectric.buildActivity(TermAndConditionActivity.class,
                AppRun.nextActivity(register)).setup().get();
        AppRun.await(() -> !"0".equals(terms.presenter.getTermId()));
        ((CheckBox) terms.findViewById(R.id.cbAgree)).setChecked(true);
        terms.findViewById(R.id.btnConfirm).performClick();

        PinRegisterActivity pin = Robolectric.buildActivity(PinRegisterActivity.class,
                AppRun.nextActivity(terms)).setup().get();
        PinLockView pad = pin.findViewById(R.id.pinLockView);
        for (String digit : "135246135246".split("")) {
            pad.getMOnNumberClickListener().onPinSubmitted(digit);
        }
        Intent next = AppRun.nextActivity(pin);
        assertEquals(RegisterFingerprintActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppSession.isRegistered());
        assertTrue(server.stateJson().contains("0861112222"));

        RegisterFingerprintActivity fingerprint = Robolectric.buildActivity(RegisterFingerprintActivity.class, next)
                .setup().get();
        fingerprint.findViewById(R.id.btnCancel).performClick();
        next = AppRun.nextActivity(fingerprint);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppSession.isUsedFingerprint());
    }

    /** A phone with a screen lock and an enrolled finger. */
    private static void withFingerprint() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        shadowOf(app).grantPermissions(Manifest.permission.USE_BIOMETRIC, Manifest.permission.USE_FINGERPRINT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
    }
}
