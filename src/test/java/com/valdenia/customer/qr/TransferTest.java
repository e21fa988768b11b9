/*
 * Walks the anyId transfer from the amount screen through confirm and PIN to the receipt. It also
 * holds the static helpers that TransferBankTest and TransferRulesTest call: logging in with a
 * selected account, starting an activity from a launched intent, tapping, typing a PIN, waiting
 * for the next screen and reading a balance from the stub's state. A flow is driven one screen at
 * a time: an action on an activity makes it launch an intent, next returns that intent, and start
 * builds the named activity from it. The session fields set in loggedInWithAccount must be in
 * place before any transfer screen starts.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AppSession;
import android.app.SharedPrefsCustomerPrefs;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdenia.customer.qr.customs.pin.PinLockView;
import com.valdenia.customer.qr.views.activities.intelligentbox.StandardPaymentActivity;
import com.valdenia.customer.qr.views.activities.login.LoginActivity;
import com.valdenia.customer.qr.views.activities.transfer.anyid.TransferActivity;
import com.valdenia.customer.qr.views.activities.transfer.confirm.TransferConfirmActivity;
import com.valdenia.customer.qr.views.activities.transfer.confirm.TransferConfirmPinActivity;
import com.valdenia.customer.qr.views.activities.transfer.receipt.TransferReceiptActivity;

import java.math.BigDecimal;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A transfer to a mobile-number anyId, from the amount through the PIN to the receipt. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    private StubServer server;

    @Before
    public void loggedIn() throws Exception {
        server = AppRun.server();
        loggedInWithAccount();
    }

    /** The first user logged in, with home's choice of the savings account. */
    static void loggedInWithAccount() throws Exception {
        // Logs in, then writes the account fields straight into the session instead of opening
        // home. The transfer screens then find a source account and a balance.
        login("0812345678", "135790");
        // What home stores for the selected bank account (WalletDetailPresenter).
        SharedPrefsCustomerPrefs prefs = AppSession.Companion.getSessionOrCreate();
        prefs.setAccountId("0201234567");
        prefs.setAccountName("Savings");
        prefs.setAccountType("SDA");
        // The phone-side balance, which the amount screen checks before calling the server;
        // TransferRulesTest raises it to get past that check.
        prefs.setBalance("15000.00");
        AppSession.setCurrentHome("AC");
    }

    static void login(String mobile, String pin) throws Exception {
        // The cached user and the registered flag are set before the activity is built, because
        // setup() runs its creation at once.
        AppSession.setCachedUserId(mobile);
        AppSession.setRegistered(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("TO_ACTIVITY", "HOME").putExtra("SOURCE_OF_FUND_FLAG", "Y");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // After the PIN, next waits for the screen the login opens, and that intent is not used.
        type(login.findViewById(R.id.pinLockView), pin);
        next(login);
    }

    static void type(PinLockView pad, String digits) {
        AppRun.pin(pad, digits);
    }

    static BigDecimal balance(StubServer server, String acctId) {
        // Parses the stub's whole state on every call and scans its accounts. An id not present
        // fails the test with an AssertionError instead of returning null.
        JsonObject state = new JsonParser().parse(server.stateJson()).getAsJsonObject();
        for (com.google.gson.JsonElement e : state.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("acctId").getAsString().equals(acctId)) {
                // Callers compare the result as doubleValue within 0.001, so the scale the JSON
                // gives does not matter.
                return a.get("balance").getAsBigDecimal();
            }
        }
        throw new AssertionError("no account " + acctId);
    }

    /** A tap, a second after the screen opened (the app's buttons ignore taps within 500 ms). */
    static void click(View button) {
        AppRun.tap(button);
    }

    /** The next screen; on a time-out, what the screen and its dialogs show goes to the output. */
    static Intent next(Activity a) throws Exception {
        try {
            // AppRun.nextActivity signals a time-out with an AssertionError; the catch only adds
            // context to the output.
            return AppRun.nextActivity(a);
        } catch (AssertionError e) {
            System.out.println("screen: " + AppRun.text(a.getWindow().getDecorView()));
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                // Only dialogs still showing and having a window are printed.
                if (d.isShowing() && d.getWindow() != null) {
                    System.out.println("dialog: " + AppRun.text(d.getWindow().getDecorView()));
                }
            }
            // The same error is rethrown so the test still fails with its message.
            throw e;
        }
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setClass replaces any component the intent named, so an intent returned by next can be
        // started as the class the caller passes; the intent object itself is changed. setup()
        // takes the activity through create, start and resume.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** TransferActivity for the anyId with the amount typed and sent; the screen it opens next. */
    static Intent submitAmount(String anyId, String type, String amount) throws Exception {
        Intent intent = new Intent().putExtra("ANYID", anyId).putExtra("ANYID_TYPE", type);
        TransferActivity transfer = start(TransferActivity.class, intent);
        // Waits for the payee name before typing, so the amount goes to a screen whose look-up has
        // finished.
        AppRun.await(() -> AppRun.text(transfer.getWindow().getDecorView()).contains("Suda R."));
        AppRun.fill(transfer.findViewById(R.id.etTransferInput), amount);
        click(transfer.findViewById(R.id.btnTransferConfirm));
        return next(transfer);
    }

    /** From the amount to the receipt screen, checking each screen on the way. */
    static TransferReceiptActivity transferToReceipt(String amount) throws Exception {
        // Always the same mobile anyId, whose payee is shown as Suda R.
        Intent confirmIntent = submitAmount("0898765432", "01", amount);
        assertEquals(TransferConfirmActivity.class.getName(), confirmIntent.getComponent().getClassName());

        TransferConfirmActivity confirm = start(TransferConfirmActivity.class, confirmIntent);
        click(confirm.findViewById(R.id.btnConfirmTransfer));
        Intent pinIntent = next(confirm);
        // Each screen's class is asserted, so a wrong turn fails at the step where it happens.
        assertEquals(TransferConfirmPinActivity.class.getName(), pinIntent.getComponent().getClassName());

        TransferConfirmPinActivity pin = start(TransferConfirmPinActivity.class, pinIntent);
        // Typing the PIN alone leads on; there is no button to press.
        type(pin.findViewById(R.id.transferConfirmPinView), "135790");
        Intent receiptIntent = next(pin);
        assertEquals(TransferReceiptActivity.class.getName(), receiptIntent.getComponent().getClassName());
        return start(TransferReceiptActivity.class, receiptIntent);
    }

    @Test
    public void mobileTransferMovesMoneyAndShowsReceipt() throws Exception {
        TransferReceiptActivity receipt = transferToReceipt("6000");
        String shown = AppRun.text(receipt.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Savings"));
        assertTrue(shown, shown.contains("Suda R."));
        assertTrue(shown, shown.contains("6,000"));
        // The date in the Buddhist era, as the app shows it in Thai.
        assertTrue(shown, shown.contains(String.valueOf(java.time.LocalDate.now().getYear() + 543)));
        // The amount and the fee are set apart by their dividers.
        assertTrue(receipt.findViewById(R.id.line).isShown() && receipt.findViewById(R.id.line2).isShown());
        // 15,000 - 6,000 = 9,000 and 3,200.50 + 6,000 = 9,200.50.
        assertEquals(9000.0, balance(server, "0201234567").doubleValue(), 0.001);
        assertEquals(9200.5, balance(server, "0207654321").doubleValue(), 0.001);
    }

    @Test
    public void citizenIdTypedInTheInputBoxGoesToTheSameConfirm() throws Exception {
        // Home's input box and contact picker open StandardPaymentActivity with the number typed.
        Intent intent = new Intent().putExtra("ANYID", "3100600123450").putExtra("ANYID_TYPE", "02");
        // A citizen id, type 02, that the screen resolves to the same payee name as the mobile
        // number.
        StandardPaymentActivity payment = start(StandardPaymentActivity.class, intent);
        AppRun.await(() -> AppRun.text(payment.getWindow().getDecorView()).contains("Suda R."));
        AppRun.fill(payment.findViewById(R.id.etTransferInput), "6000");
        click(payment.findViewById(R.id.btnTransferConfirm));
        Intent confirmIntent = next(payment);
        assertEquals(TransferConfirmActivity.class.getName(), confirmIntent.getComponent().getClassName());

        TransferConfirmActivity confirm = start(TransferConfirmActivity.class, confirmIntent);
        click(confirm.findViewById(R.id.btnConfirmTransfer));
        TransferConfirmPinActivity pin = start(TransferConfirmPinActivity.class, next(confirm));
        type(pin.findViewById(R.id.transferConfirmPinView), "135790");
        assertEquals(TransferReceiptActivity.class.getName(), next(pin).getComponent().getClassName());
        // The payee's account rises by 6,000 just as with the mobile number, so both ids reach
        // account 0207654321.
        assertEquals(9200.5, balance(server, "0207654321").doubleValue(), 0.001);
    }
}
