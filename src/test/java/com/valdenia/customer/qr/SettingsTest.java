/*
 * Tests the settings screen reached from home after login. settings() must run first in most
 * tests, because it fills the server, home and controller fields that later steps read. The PIN
 * screen and each follow-up screen are built as separate activities, so results are handed back to
 * Settings by hand with receiveResult. The server's state JSON is the proof of each change. Where
 * the signature warning is up, closeSignatureWarning clears it so that the screen's own confirm
 * dialog can show.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppSession;
import android.app.Dialog;
import android.app.DialogHolder;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.valdenia.customer.qr.views.activities.home.HomeActivity;
import com.valdenia.customer.qr.views.activities.login.LoginActivity;
import com.valdenia.customer.qr.views.activities.pin.validate.ValidatePinActivity;
import com.valdenia.customer.qr.views.activities.setting.SettingActivity;
import com.valdenia.customer.qr.views.activities.sof.SourceOfFundActivity;
import com.valdenia.customer.qr.views.activities.setting.limit.perday.SetLimitPerDayActivity;
import com.valdenia.customer.qr.views.activities.setting.limit.verpin.SetLimitVerPinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The settings reached from home after login. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set by settings(), or directly in the PIN-free limit test, and read for its state JSON.
     */
    private StubServer server;
    /**
     * Only set by settings(). The account-number test reads its window for the masked number.
     */
    private HomeActivity home;
    /**
     * Kept so a test can pause and resume Settings, which makes it load the limits again.
     */
    private ActivityController<SettingActivity> controller;

    /** Logs in, waits for home to show the wallet, and opens Settings from home's button. */
    private SettingActivity settings() throws Exception {
        server = AppRun.server();
        home = HomeTest.openHome();
        // Settings is opened from home's button. The intent home fires is checked and then built
        // into its own activity.
        AppRun.tap(home.findViewById(R.id.btnSetting));
        Intent toSettings = AppRun.nextActivity(home);
        assertEquals(SettingActivity.class.getName(), toSettings.getComponent().getClassName());
        controller = Robolectric.buildActivity(SettingActivity.class, toSettings).setup();
        return controller.get();
    }

    private View row(SettingActivity settings, String words) throws InterruptedException {
        RecyclerView list = settings.findViewById(R.id.recyclerViewSetting);
        // The wait lasts until a list row containing the words has been laid out; the list may
        // fill in after the screen opens.
        return AppRun.await(() -> HomeTest.rowWith(list, words));
    }

    /** Confirms the PIN on the screen Settings opened and hands its result back to Settings. */
    private Intent confirmPin(SettingActivity settings) throws Exception {
        Intent toPin = AppRun.nextActivity(settings);
        assertEquals(ValidatePinActivity.class.getName(), toPin.getComponent().getClassName());
        ValidatePinActivity pin = Robolectric.buildActivity(ValidatePinActivity.class, toPin).setup().get();
        // The PIN is entered on the PIN screen, which must then finish with RESULT_OK. The
        // returned intent lets the caller deliver that result to Settings.
        AppRun.pin(pin.findViewById(R.id.pinLockView), "135790");
        AppRun.await(pin::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
        return toPin;
    }

    /** Presses the button with the given text in a confirm dialog. */
    private static void press(Dialog dialog, String button) {
        View root = dialog.getWindow().getDecorView();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Matching is by contained text, so the message can match as well. The last match is
        // tapped, on the expectation that the button comes after the message in the view tree.
        root.findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no button " + button, found.isEmpty());
        AppRun.tap(found.get(found.size() - 1));
    }

    /**
     * This host shows the signature warning on every screen, and the app holds every later dialog
     * behind it; the tester closes the warning to reach the confirm dialog that Settings asks.
     */
    private static void closeSignatureWarning() {
        // Uses the app's shared holder, so it affects whichever screen currently has the warning
        // up.
        DialogHolder.INSTANCE.dismiss();
    }

    @Test
    public void dailyLimitIsChangedAndReadBack() throws Exception {
        SettingActivity settings = settings();
        AppRun.tap(row(settings, "Daily limit"));
        Intent toPin = confirmPin(settings);
        // The PIN screen was built apart from Settings, so its OK result is delivered by hand.
        // Only then does Settings open the daily-limit screen.
        shadowOf(settings).receiveResult(toPin, Activity.RESULT_OK, null);
        Intent toLimit = AppRun.nextActivity(settings);
        assertEquals(SetLimitPerDayActivity.class.getName(), toLimit.getComponent().getClassName());
        // The current limit reaches the edit screen already formatted with separators.
        assertEquals("50,000", toLimit.getStringExtra("EXTRA_LIMIT_PER_DAY"));

        SetLimitPerDayActivity limit = Robolectric.buildActivity(SetLimitPerDayActivity.class, toLimit).setup().get();
        EditText amount = limit.findViewById(R.id.etLimitAmount);
        AppRun.fill(amount, "20000");
        // The keyboard's Done action submits the amount. The screen finishes once the server has
        // accepted it.
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppRun.await(limit::isFinishing);
        // Whitespace is stripped before matching. The pattern accepts 20000 or 20000.00 followed
        // by a comma or brace, so a value such as 200000 does not pass.
        assertTrue(server.stateJson(), server.stateJson().replaceAll("\\s", "").matches("(?s).*\"perDayMax\":20000(\\.0+)?[,}].*"));

        // Back on Settings the limits are read again from the server.
        RecyclerView.Adapter<?> before = ((RecyclerView) settings.findViewById(R.id.recyclerViewSetting)).getAdapter();
        // Pausing and resuming makes Settings fetch the limits again. The test then waits for a
        // new adapter instance as the sign that the reload happened.
        controller.pause().resume();
        AppRun.await(() -> ((RecyclerView) settings.findViewById(R.id.recyclerViewSetting)).getAdapter() != before);
        AppRun.tap(row(settings, "Daily limit"));
        Intent again = AppRun.nextActivity(settings);
        // This second tap's intent is answered with OK directly, without entering the PIN. The
        // limit screen it leads to must show the saved 20,000.
        shadowOf(settings).receiveResult(again, Activity.RESULT_OK, null);
        assertEquals("20,000", AppRun.nextActivity(settings).getStringExtra("EXTRA_LIMIT_PER_DAY"));
    }

    @Test
    public void removingTheBankAccountLeavesNoWallet() throws Exception {
        SettingActivity settings = settings();
        // Before deletion, the server holds the bank account as the user's source of fund.
        assertTrue(server.stateJson().contains("\"sourceOfFund\": \"0201234567\""));
        closeSignatureWarning();
        AppRun.tap(row(settings, "Delete account"));
        // The delete confirmation can only appear after the signature warning has been closed.
        press(AppRun.dialogWith("Do you want to delete this account?"), "Yes");
        Intent next = AppRun.nextActivity(settings);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(server.stateJson().contains("\"sourceOfFund\": \"0201234567\""));
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The new home must show the account fragment in its container, which is its view when no
        // wallet is linked.
        AppRun.await(() -> again.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof com.valdenia.customer.qr.views.activities.home.account.AppAccountFragment);
        // With no wallet, home offers to add one: the bank-account card opens its sign-in.
        AppRun.tap(again.findViewById(R.id.registerSOFBtn));
        assertEquals(SourceOfFundActivity.class.getName(), AppRun.nextActivity(again).getComponent().getClassName());
    }

    @Test
    public void accountNumberIsShownOnlyAfterThePin() throws Exception {
        SettingActivity settings = settings();
        // On home, the account number starts out masked.
        assertTrue(AppRun.text(home.getWindow().getDecorView()).contains("XXX-X-XX456-7"));
        AppRun.tap(row(settings, "Show account number").findViewById(R.id.settingSwitchButton));
        Intent toPin = confirmPin(settings);
        // The PIN screen is told, through TO_ACTIVITY, which action the PIN unlocks.
        assertEquals("com.valdenia.customer.qr.ShowAccountNumber", toPin.getStringExtra("TO_ACTIVITY"));
        assertTrue(AppSession.isShowAccountNumber());

        settings.onBackPressed();
        Intent next = AppRun.nextActivity(settings);
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The rebuilt home must show the full number, 0201234567 grouped 3-1-5-1.
        AppRun.await(() -> AppRun.text(again.getWindow().getDecorView()).contains("020-1-23456-7"));
    }

    @Test
    public void logOutReturnsToLogin() throws Exception {
        SettingActivity settings = settings();
        assertTrue(AppSession.isLoggedIn());
        closeSignatureWarning();
        AppRun.tap(settings.findViewById(R.id.logoutBtn));
        press(AppRun.dialogWith("Do you want to log out?"), "OK");
        Intent next = AppRun.nextActivity(settings);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppSession.isLoggedIn());
        // Logging out also finishes Settings, so back does not return to it.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void pinFreeLimitMustBeGivenAndWithinTheBanksCeiling() throws Exception {
        // This test starts the limit screen straight from an intent carrying the current limit,
        // without home or Settings, so home and controller stay unset.
        server = AppRun.server();
        HomeTest.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetLimitVerPinActivity.class)
                .putExtra("EXTRA_LIMIT_VER_PIN", "5,000.00");
        SetLimitVerPinActivity limit = Robolectric.buildActivity(SetLimitVerPinActivity.class, intent).setup().get();
        closeSignatureWarning();
        EditText amount = limit.findViewById(R.id.etLimitAmount);

        // No amount: refused before anything is sent.
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // An empty amount is refused on the phone, and the screen stays open.
        press(AppRun.dialogWith("Some required information is missing"), "OK");
        assertFalse(limit.isFinishing());

        // Over the bank's ceiling for payments without a PIN: the server refuses, the field empties.
        AppRun.fill(amount, "6000");
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The server's refusal appears as a dialog with its code. The field is cleared, and the
        // stored limit stays at 5000.
        press(AppRun.dialogWith("[LM0003]"), "OK");
        AppRun.await(() -> amount.getText().length() == 0);
        assertTrue(server.stateJson().replaceAll("\\s", "").matches("(?s).*\"verPinMax\":5000(\\.0+)?[,}].*"));

        // Typed digit by digit, the amount shows with separators and is sent without them.
        for (char digit : "1500".toCharArray()) {
            // The digits are appended one at a time, so the field's formatting runs on each
            // change. After 1, 15, 150 and 1500, the field shows "1,500".
            AppRun.shown(amount).append(String.valueOf(digit));
        }
        assertEquals("1,500", amount.getText().toString());
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppRun.await(limit::isFinishing);
        // The saved value is 1500, with no separators, matched by the same whitespace-free
        // pattern.
        assertTrue(server.stateJson(), server.stateJson().replaceAll("\\s", "").matches("(?s).*\"verPinMax\":1500(\\.0+)?[,}].*"));
    }
}
