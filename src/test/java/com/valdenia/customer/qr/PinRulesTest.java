/*
 * Checks the PIN rules through the PIN check screen and the PIN register screen. Because the app's
 * dialogs cannot be read here, the outcome is taken from AppSession and from the stub server's
 * admin state. checkPin builds a fresh check screen on each call and waits until its loading
 * dialog closes, so each attempt reaches the server before the next one starts. The user helper
 * finds a record by mobile number in that state and returns null when none exists, which the
 * mismatch test relies on.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppSession;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdenia.customer.qr.customs.pin.PinLockView;
import com.valdenia.customer.qr.views.activities.pin.register.PinRegisterActivity;
import com.valdenia.customer.qr.views.activities.pin.validate.ValidatePinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * PIN rules: a wrong PIN is refused until the server locks the PIN (0402), after which the
 * right one is refused too; two PINs that differ register nothing. Their dialogs stay behind the
 * signature check's dialog on this host, so the tests read what the app and the server kept.
 */
@RunWith(RobolectricTestRunner.class)
public class PinRulesTest {

    @Test
    public void wrongPinsLockThePin() throws Exception {
        StubServer server = AppRun.server();
        // The session gets a registered user with the same number that the check screen is opened
        // for.
        AppSession.setCachedUserId("0812345678");
        AppSession.setRegistered(true);

        // On attempts one and two, no next screen starts, the server's wrongPins counter equals
        // the attempt number, and the app has not yet reached its maximum.
        for (int attempt = 1; attempt <= 2; attempt++) {
            ValidatePinActivity check = checkPin("000000");
            assertNull(shadowOf(check).getNextStartedActivity());
            assertEquals(attempt, user(server, "0812345678").get("wrongPins").getAsInt());
            assertFalse(AppSession.Companion.getSessionOrCreate().isValidatePinFailedMax());
        }
        // The third wrong PIN is the one after which the session reports the maximum as reached.
        checkPin("000000");
        assertTrue(AppSession.Companion.getSessionOrCreate().isValidatePinFailedMax());

        // 135790 is the PIN these tests log this number in with elsewhere, yet it is refused now,
        // and the server's record reads pinLocked.
        ValidatePinActivity check = checkPin("135790");
        assertNull(shadowOf(check).getNextStartedActivity());
        assertTrue(user(server, "0812345678").get("pinLocked").getAsBoolean());
    }

    @Test
    public void differentPinsRegisterNothing() throws Exception {
        StubServer server = AppRun.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinRegisterActivity.class)
                .putExtra("PHONE_NUMBER", "0861112222").putExtra("TC_VERSION", "3");
        PinRegisterActivity pin = Robolectric.buildActivity(PinRegisterActivity.class, intent).setup().get();

        // The two six-digit halves differ only in their last digit (6 and 7), so the confirmation
        // does not match.
        type(pin.findViewById(R.id.pinLockView), "135246135247");
        // Idling the main looper runs any work the mismatch posted before the checks read the
        // results.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(pin).getNextStartedActivity());
        // No PIN is stored locally and the server has no user for the number, so neither side
        // registered anything.
        assertEquals("", AppSession.getPinCode());
        assertNull(user(server, "0861112222"));
    }

    /** Opens the PIN check for a PIN change, enters the PIN and waits for the server's answer. */
    private static ValidatePinActivity checkPin(String digits) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidatePinActivity.class)
                .putExtra("USER_ID", "0812345678").putExtra("TO_ACTIVITY", "CHANGE_PIN");
        ValidatePinActivity check = Robolectric.buildActivity(ValidatePinActivity.class, intent).setup().get();
        type(check.findViewById(R.id.pinLockView), digits);
        // The latest dialog right after typing is the loading dialog for the server request. Once
        // it hides, the answer has been handled.
        Dialog loading = ShadowDialog.getLatestDialog();
        AppRun.await(() -> !loading.isShowing());
        return check;
    }

    private static void type(PinLockView pad, String digits) {
        AppRun.pin(pad, digits);
    }

    private static JsonObject user(StubServer server, String mobile) {
        // The admin state is parsed again on each call, so every lookup sees the server's current
        // users.
        for (JsonElement u : new JsonParser().parse(server.stateJson()).getAsJsonObject().getAsJsonArray("users")) {
            if (mobile.equals(u.getAsJsonObject().get("mobile").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        // When no user matches, the result is null rather than an error, and the mismatch test
        // asserts exactly that.
        return null;
    }
}
