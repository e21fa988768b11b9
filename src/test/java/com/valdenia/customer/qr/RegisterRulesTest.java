package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AppSession;
import android.app.CustomerPrefs;
import android.app.Dialog;
import android.app.PhoneInvalid;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.valdenia.customer.qr.views.activities.register.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The registration's rules that the app keeps before asking the server: the mobile number's form, three invalid
 * numbers, and a cool-down after three OTP requests. Their dialogs stay behind the signature
 * check's dialog on this host, so the tests read what the app and the server kept.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterRulesTest {

    @Test
    public void invalidNumbersAreRefusedAndAfterThreeBlocked() throws Exception {
        StubServer server = AppRun.server();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        CustomerPrefs prefs = AppSession.Companion.getSessionOrCreate();

        for (String number : new String[] {"081234567", "1812345678", "08123"}) {
            submitNumber(register, number);
        }
        PhoneInvalid strikes = prefs.getPhoneNumberInvalid();
        assertEquals(Integer.valueOf(3), strikes.getNumber());
        // The fourth is refused as over three times within 300 s, and not counted again.
        submitNumber(register, "0000");
        assertEquals(strikes, prefs.getPhoneNumberInvalid());

        assertNull(register.presenter.getRefNo());
        assertEquals(0, otpCount(server));
    }

    @Test
    public void fourthOtpRequestWaitsForTheCoolDown() throws Exception {
        StubServer server = AppRun.server();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        submitNumber(register, "0861112222");
        for (int i = 0; i < 2; i++) {
            requestAgain(register);
        }
        String third = register.presenter.getRefNo();
        assertEquals(3, otpCount(server));

        requestAgain(register);

        assertEquals(third, register.presenter.getRefNo());
        assertEquals(View.INVISIBLE, register.findViewById(R.id.registerInputLayoutOtp).getVisibility());
        assertTrue(AppSession.Companion.getSessionOrCreate().getCachedOtpTimestamp() > 0);
        assertEquals(3, otpCount(server));
    }

    private static void submitNumber(RegisterActivity register, String number) throws InterruptedException {
        EditText mobile = register.findViewById(R.id.etRegisterMobileNo);
        AppRun.fill(mobile, number);
        mobile.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
    }

    private static void requestAgain(RegisterActivity register) throws InterruptedException {
        AppRun.tap(register.findViewById(R.id.btnRequestOTP));
        settle();
    }

    /** Waits until the loading view that the request showed is gone: the app has its answer. */
    private static void settle() throws InterruptedException {
        Dialog loading = ShadowDialog.getLatestDialog();
        AppRun.await(() -> !loading.isShowing());
    }

    private static int otpCount(StubServer server) {
        return new JsonParser().parse(server.stateJson()).getAsJsonObject().getAsJsonArray("otps").size();
    }
}
