package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppSession;
import android.app.CardSofStore;
import android.app.SourceOfFundModel;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.valdenia.customer.qr.customs.pin.PinLockView;
import com.valdenia.customer.qr.views.activities.home.HomeActivity;
import com.valdenia.customer.qr.views.activities.login.LoginActivity;
import com.valdenia.customer.qr.views.activities.pin.forgot.PinForgotActivity;
import com.valdenia.customer.qr.views.activities.sof.verify.VerifyUserSoFActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J18: a bank-account wallet's owner proves itself with internet banking and sets a new PIN. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPinTest {

    @Test
    public void bankCustomerResetsPinAndLogsIn() throws Exception {
        AppRun.server();
        // A registered user whose start-up check listed its bank-account wallet.
        AppSession.setCachedUserId("0812345678");
        AppSession.setRegistered(true);
        AppSession.setPinCode("135790");
        CardSofStore.INSTANCE.save(Collections.singletonList(
                new SourceOfFundModel("0201234567", "AC", "Savings", "006", null, "1101700203450")));
        LoginActivity login = login();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.pinLockView).findViewById(R.id.forgotPinButton).performClick();

        Intent next = AppRun.nextActivity(login);
        assertEquals(VerifyUserSoFActivity.class.getName(), next.getComponent().getClassName());
        VerifyUserSoFActivity verify = Robolectric.buildActivity(VerifyUserSoFActivity.class, next).setup().get();
        ((EditText) verify.findViewById(R.id.etSofUserNetbank)).setText("somchai01");
        ((EditText) verify.findViewById(R.id.etSofPasswordNetbank)).setText("Passw0rd1");
        verify.findViewById(R.id.btnVerifyUserSofConfirm).performClick();

        next = AppRun.nextActivity(verify);
        assertEquals(PinForgotActivity.class.getName(), next.getComponent().getClassName());
        PinForgotActivity reset = Robolectric.buildActivity(PinForgotActivity.class, next).setup().get();
        type(reset.findViewById(R.id.pinLockView), "975310975310");
        assertEquals(HomeActivity.class.getName(), AppRun.nextActivity(reset).getComponent().getClassName());

        AppSession.setLoggedIn(false);
        LoginActivity again = login();
        type(again.findViewById(R.id.pinLockView), "975310");
        assertEquals(HomeActivity.class.getName(), AppRun.nextActivity(again).getComponent().getClassName());
    }

    private static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("TO_ACTIVITY", "HOME"))
                .setup().get();
    }

    private static void type(PinLockView pad, String digits) {
        for (String digit : digits.split("")) {
            pad.getMOnNumberClickListener().onPinSubmitted(digit);
        }
    }
}
