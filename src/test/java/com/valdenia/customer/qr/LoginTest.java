package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;

import android.app.AppSession;
import android.content.Intent;

import com.valdenia.customer.qr.customs.pin.PinLockView;
import com.valdenia.customer.qr.views.activities.home.HomeActivity;
import com.valdenia.customer.qr.views.activities.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J5: a registered user logs in with the PIN and the session opens at home. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void registeredUserLogsInWithPin() throws Exception {
        AppRun.server();
        AppSession.setCachedUserId("0812345678");
        AppSession.setRegistered(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("TO_ACTIVITY", "HOME").putExtra("SOURCE_OF_FUND_FLAG", "Y");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        PinLockView pad = login.findViewById(R.id.pinLockView);
        for (String digit : "135790".split("")) {
            pad.getMOnNumberClickListener().onPinSubmitted(digit);
        }
        Intent next = AppRun.nextActivity(login);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
