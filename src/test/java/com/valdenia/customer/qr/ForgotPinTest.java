/*
 * Four Robolectric tests drive the forgot-PIN flow against the stub server that AppRun.server()
 * starts in each test. The login pad's forgot-PIN button opens VerifyUserSoFActivity, and a passed
 * internet-banking or debit-card check there opens PinForgotActivity, whose new PIN leads to home.
 * Each screen is built from the intent the one before it started, so the steps only work in this
 * order. The tests share state through AppSession's static values, CardSofStore and the server's
 * user records, which user() reads back as JSON to check device registration and
 * identityVerifiedAt.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppSession;
import android.app.CardSofStore;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.SourceOfFundModel;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * A bank-account wallet's owner proves itself with internet banking or its debit card and
 * sets a new PIN; without that proof the server keeps the old PIN.
 */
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
        // Runs the work the login screen posted while starting, so the pad is ready before the
        // button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // The forgot-PIN button sits inside the PIN pad view, so it is looked up from pinLockView
        // rather than from the activity.
        AppRun.tap(login.findViewById(R.id.pinLockView).findViewById(R.id.forgotPinButton));

        Intent next = AppRun.nextActivity(login);
        assertEquals(VerifyUserSoFActivity.class.getName(), next.getComponent().getClassName());
        // Built from the intent login started, so whatever extras login passed on reach the verify
        // screen as they would in the app.
        VerifyUserSoFActivity verify = Robolectric.buildActivity(VerifyUserSoFActivity.class, next).setup().get();
        AppRun.fill(verify.findViewById(R.id.etSofUserNetbank), "somchai01");
        AppRun.fill(verify.findViewById(R.id.etSofPasswordNetbank), "Passw0rd1");
        // The stub server accepts this user and password pair; noNewPinWithoutTheBankCheck changes
        // only the password and is refused.
        AppRun.tap(verify.findViewById(R.id.btnVerifyUserSofConfirm));

        next = AppRun.nextActivity(verify);
        assertEquals(PinForgotActivity.class.getName(), next.getComponent().getClassName());
        PinForgotActivity reset = Robolectric.buildActivity(PinForgotActivity.class, next).setup().get();
        // The six digits are typed twice, once as the new PIN and once to confirm it, so 975310
        // becomes the PIN the second login uses.
        type(reset.findViewById(R.id.pinLockView), "975310975310");
        assertEquals(HomeActivity.class.getName(), AppRun.nextActivity(reset).getComponent().getClassName());

        // Clears the logged-in flag so the second LoginActivity runs as a fresh login.
        AppSession.setLoggedIn(false);
        LoginActivity again = login();
        // Only the new PIN is typed, and reaching home shows the server took 975310 in place of
        // 135790.
        type(again.findViewById(R.id.pinLockView), "975310");
        assertEquals(HomeActivity.class.getName(), AppRun.nextActivity(again).getComponent().getClassName());
    }

    @Test
    public void newDeviceResetsPinAndIsRegistered() throws Exception {
        StubServer server = AppRun.server();
        // A new install past the OTP and the terms: the number's wallet is known, no PIN is kept.
        CardSofStore.INSTANCE.save(Collections.singletonList(
                new SourceOfFundModel("0201234567", "AC", "Savings", "006", null, "1101700203450")));
        // Unlike login(), the intent carries SOURCE_OF_FUND_FLAG and USER_ID, because no cached
        // user id or registration is set in AppSession for this install.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("TO_ACTIVITY", "HOME")
                        .putExtra("SOURCE_OF_FUND_FLAG", "Y").putExtra("USER_ID", "0812345678"))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.tap(login.findViewById(R.id.pinLockView).findViewById(R.id.forgotPinButton));
        VerifyUserSoFActivity verify = Robolectric.buildActivity(VerifyUserSoFActivity.class,
                AppRun.nextActivity(login)).setup().get();
        AppRun.fill(verify.findViewById(R.id.etSofUserNetbank), "somchai01");
        AppRun.fill(verify.findViewById(R.id.etSofPasswordNetbank), "Passw0rd1");
        AppRun.tap(verify.findViewById(R.id.btnVerifyUserSofConfirm));
        PinForgotActivity reset = Robolectric.buildActivity(PinForgotActivity.class,
                AppRun.nextActivity(verify)).setup().get();
        type(reset.findViewById(R.id.pinLockView), "975310975310");

        assertEquals(HomeActivity.class.getName(), AppRun.nextActivity(reset).getComponent().getClassName());
        assertTrue(AppSession.isRegistered());
        // The server's record for the number gains a device, so the reset also registered this
        // install.
        assertTrue(user(server, "0812345678").has("device"));
    }

    @Test
    public void debitCardOwnerReachesTheNewPin() throws Exception {
        StubServer server = AppRun.server();
        AppSession.setCachedUserId("0812345678");
        // Built with no intent: the test starts straight at the verify screen with only the cached
        // user id set.
        VerifyUserSoFActivity verify = Robolectric.buildActivity(VerifyUserSoFActivity.class).setup().get();
        // Switches the form from internet banking to the debit card fields.
        AppRun.tap(verify.findViewById(R.id.toggleSofCard));
        AppRun.fill(verify.findViewById(R.id.etSofCardNumber), "4000123412341234");
        AppRun.fill(verify.findViewById(R.id.etSofPinNumber), "1234");
        AppRun.fill(verify.findViewById(R.id.etSofCitizenId), "1101700203450");
        AppRun.tap(verify.findViewById(R.id.etSofBirthDate));
        // Tapping the birth date field opens a date picker, taken here as the latest dialog
        // Robolectric saw.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so this sets 12 April 1985.
        picker.updateDate(1985, 3, 12);
        AppRun.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Lets the date chosen by the positive button reach the field before the confirm button's
        // state is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Checked before the tap, so that a disabled button fails here and not later as a missing
        // next intent.
        assertTrue(verify.findViewById(R.id.btnVerifyUserSofConfirm).isEnabled());
        AppRun.tap(verify.findViewById(R.id.btnVerifyUserSofConfirm));

        Intent next = AppRun.nextActivity(verify);
        assertEquals(PinForgotActivity.class.getName(), next.getComponent().getClassName());
        // A time above zero shows the server recorded the card check for this user.
        assertTrue(user(server, "0812345678").get("identityVerifiedAt").getAsLong() > 0);
    }

    @Test
    public void noNewPinWithoutTheBankCheck() throws Exception {
        StubServer server = AppRun.server();
        AppSession.setCachedUserId("0812345678");
        AppSession.setRegistered(true);
        AppSession.setPinCode("135790");
        VerifyUserSoFActivity verify = Robolectric.buildActivity(VerifyUserSoFActivity.class).setup().get();
        EditText user = verify.findViewById(R.id.etSofUserNetbank);
        AppRun.fill(user, "somchai01");
        AppRun.fill(verify.findViewById(R.id.etSofPasswordNetbank), "Passw0rd9");
        AppRun.tap(verify.findViewById(R.id.btnVerifyUserSofConfirm));
        // An emptied user field is the sign the check was answered; only after it is the missing
        // next screen meaningful.
        AppRun.await(() -> user.getText().length() == 0);
        assertNull(shadowOf(verify).getNextStartedActivity());

        // The new PIN screen opened some other way: the server refuses the PIN without the check.
        PinForgotActivity reset = Robolectric.buildActivity(PinForgotActivity.class).setup().get();
        type(reset.findViewById(R.id.pinLockView), "975310975310");
        // The dialog shown after typing is taken as the loading dialog; once it closes, the
        // server's answer has been handled.
        Dialog loading = ShadowDialog.getLatestDialog();
        AppRun.await(() -> !loading.isShowing());
        assertNull(shadowOf(reset).getNextStartedActivity());
        // Zero shows neither the failed check nor the reset attempt marked the user as verified.
        assertEquals(0, user(server, "0812345678").get("identityVerifiedAt").getAsLong());
    }

    /**
     * Parses the server's whole state on each call and scans its users array for the given mobile;
     * gives null when none matches.
     */
    private static JsonObject user(StubServer server, String mobile) {
        for (JsonElement u : new JsonParser().parse(server.stateJson()).getAsJsonObject().getAsJsonArray("users")) {
            if (mobile.equals(u.getAsJsonObject().get("mobile").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Carries only TO_ACTIVITY, so the screen relies on the cached user id and registration set in
     * AppSession.
     */
    private static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("TO_ACTIVITY", "HOME"))
                .setup().get();
    }

    private static void type(PinLockView pad, String digits) {
        AppRun.pin(pad, digits);
    }
}
