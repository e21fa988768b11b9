package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;

import android.app.AppSession;
import android.content.Intent;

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

/** J17: the current PIN is confirmed, a new one is set twice, and the server then logs in with it. */
@RunWith(RobolectricTestRunner.class)
public class PinChangeTest {

    @Test
    public void changedPinLogsIn() throws Exception {
        AppRun.server();
        // Logged in earlier with the PIN, which the login keeps.
        AppSession.setCachedUserId("0812345678");
        AppSession.setRegistered(true);
        AppSession.setLoggedIn(true);
        AppSession.setPinCode("135790");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidatePinActivity.class)
                .putExtra("USER_ID", "0812345678").putExtra("TO_ACTIVITY", "CHANGE_PIN");
        ValidatePinActivity validate = Robolectric.buildActivity(ValidatePinActivity.class, intent).setup().get();
        type(validate.findViewById(R.id.pinLockView), "135790");

        PinChangingActivity change = Robolectric.buildActivity(PinChangingActivity.class,
                AppRun.nextActivity(validate)).setup().get();
        type(change.findViewById(R.id.pinLockView), "802468802468");
        assertEquals(HomeActivity.class.getName(), AppRun.nextActivity(change).getComponent().getClassName());

        AppSession.setLoggedIn(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("TO_ACTIVITY", "HOME"))
                .setup().get();
        type(login.findViewById(R.id.pinLockView), "802468");
        assertEquals(HomeActivity.class.getName(), AppRun.nextActivity(login).getComponent().getClassName());
    }

    private static void type(PinLockView pad, String digits) {
        for (String digit : digits.split("")) {
            pad.getMOnNumberClickListener().onPinSubmitted(digit);
        }
    }
}
