/*
 * Two tests of the change-PIN screen against the stub server. In the first, ValidatePinActivity,
 * opened for CHANGE_PIN, confirms the current PIN and starts the change screen, where the new PIN
 * is typed twice; a later fresh login with only the new PIN reaches home. In the second, the
 * server marks the user as having to change the PIN and the change screen opens directly on an
 * install not marked registered; afterwards the session is registered, the server's flag is
 * cleared and the user has a device.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AppSession;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdenia.customer.qr.customs.pin.PinLockView;
import com.valdenia.customer.qr.views.activities.home.HomeActivity;
import com.valdenia.customer.qr.views.activities.login.LoginActivity;
import com.valdenia.customer.qr.views.activities.pin.change.PinChangingActivity;
import com.valdenia.customer.qr.views.activities.pin.validate.ValidatePinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The current PIN is confirmed, a new one is set twice, and the server then logs in with it;
 * a PIN the server asks to change (RP0006) on a new install also registers the device.
 */
@RunWith(RobolectricTestRunner.class)
public class PinChangeTest {

    @Test
    public void changedPinLogsIn() throws Exception {
        AppRun.server();
        // Logged in earlier with the PIN, which the login keeps.
        AppSession.setCachedUserId("0812345678");
        AppSession.setRegistered(true);
        // The session is marked open, as after an earlier login.
        AppSession.setLoggedIn(true);
        AppSession.setPinCode("135790");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidatePinActivity.class)
                .putExtra("USER_ID", "0812345678").putExtra("TO_ACTIVITY", "CHANGE_PIN");
        ValidatePinActivity validate = Robolectric.buildActivity(ValidatePinActivity.class, intent).setup().get();
        // The current PIN is typed once, to confirm it before the change.
        type(validate.findViewById(R.id.pinLockView), "135790");

        PinChangingActivity change = Robolectric.buildActivity(PinChangingActivity.class,
                AppRun.nextActivity(validate)).setup().get();
        // The new PIN is typed twice, as entry and confirmation, so 802468 becomes the PIN.
        type(change.findViewById(R.id.pinLockView), "802468802468");
        assertEquals(HomeActivity.class.getName(), AppRun.nextActivity(change).getComponent().getClassName());

        // Cleared so the next LoginActivity runs as a fresh login.
        AppSession.setLoggedIn(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("TO_ACTIVITY", "HOME"))
                .setup().get();
        // Only the new PIN is typed; reaching home shows the server took it.
        type(login.findViewById(R.id.pinLockView), "802468");
        assertEquals(HomeActivity.class.getName(), AppRun.nextActivity(login).getComponent().getClassName());
    }

    @Test
    public void pinThatMustChangeOnNewDeviceRegistersIt() throws Exception {
        StubServer server = AppRun.server();
        // Marks the user on the server before the screen opens, so the change answers a required
        // change.
        AppRun.admin("user", "{\"mobile\":\"0812345678\",\"mustChangePin\":true}");
        // A new install whose login was answered RP0006: the PIN is kept, the device not registered.
        AppSession.setCachedUserId("0812345678");
        AppSession.setPinCode("135790");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinChangingActivity.class)
                .putExtra("SOURCE_OF_FUND_FLAG", "Y").putExtra("USER_ID", "0812345678")
                .putExtra("EXTRA_TC_RESET_PIN_FLAG", false);
        PinChangingActivity change = Robolectric.buildActivity(PinChangingActivity.class, intent).setup().get();
        type(change.findViewById(R.id.pinLockView), "802468802468");

        assertEquals(HomeActivity.class.getName(), AppRun.nextActivity(change).getComponent().getClassName());
        assertTrue(AppSession.isRegistered());
        JsonObject user = null;
        // The same scan of the server's users as ForgotPinTest.user, written inline.
        for (JsonElement u : new JsonParser().parse(server.stateJson()).getAsJsonObject().getAsJsonArray("users")) {
            if ("0812345678".equals(u.getAsJsonObject().get("mobile").getAsString())) user = u.getAsJsonObject();
        }
        // The server cleared its must-change flag once the new PIN was set.
        assertFalse(user.get("mustChangePin").getAsBoolean());
        assertTrue(user.has("device"));
    }

    private static void type(PinLockView pad, String digits) {
        AppRun.pin(pad, digits);
    }
}
