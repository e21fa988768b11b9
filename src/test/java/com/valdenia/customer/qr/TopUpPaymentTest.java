/*
 * Tests the top-up and bill-payment flows end to end. Each walks screen by screen from the biller
 * list to a receipt or a refusal, against a stub server whose JSON state is read back to check
 * balances and records. Every test first calls loggedIn, which starts the server, logs in through
 * the PIN pad and puts ACCOUNT into the session; the tests expect that account to start at 15000
 * on the server. next chains the screens by building the expected activity from the intent the
 * previous one started, and click finds views by their visible text rather than by id.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppSession;
import android.app.Dialog;
import android.app.DialogHolder;
import android.app.TransactionType;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdenia.customer.qr.customs.pin.PinLockView;
import com.valdenia.customer.qr.views.activities.login.LoginActivity;
import com.valdenia.customer.qr.views.activities.tax.deduction.TaxDeductionConsentActivity;
import com.valdenia.customer.qr.views.activities.tax.deduction.TaxDeductionEmailActivity;
import com.valdenia.customer.qr.views.activities.topup.biller.BillerListActivity;
import com.valdenia.customer.qr.views.activities.topup.payment.confirm.TopUpPaymentConfirmActivity;
import com.valdenia.customer.qr.views.activities.topup.payment.confirm.TopUpPaymentConfirmPinActivity;
import com.valdenia.customer.qr.views.activities.topup.payment.receipt.TopUpPaymentReceiptActivity;
import com.valdenia.customer.qr.views.activities.topup.payment.reference.TopUpPaymentReferenceActivity;
import com.valdenia.customer.qr.views.activities.topup.payment.select.TopUpPaymentSelectAmountActivity;
import com.valdenia.customer.qr.views.activities.topup.payment.submit.TopUpPaymentSubmitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Top up and pay a bill from the biller list to the receipt. */
@RunWith(RobolectricTestRunner.class)
public class TopUpPaymentTest {
    /**
     * USER is the cached login id, and ACCOUNT is the account whose server-side balance every
     * balance check reads.
     */
    static final String USER = "0812345678", ACCOUNT = "0201234567";

    /** Logs in with the PIN (the server opens the session) and picks the account, as home does. */
    static StubServer loggedIn() throws Exception {
        StubServer server = AppRun.server();
        // Set before LoginActivity is built, so the screen starts with a known, registered user.
        AppSession.setCachedUserId(USER);
        AppSession.setRegistered(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("TO_ACTIVITY", "HOME").putExtra("SOURCE_OF_FUND_FLAG", "Y");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        pin(login.findViewById(R.id.pinLockView), "135790");
        // The intent login started is only consumed, never built into an activity. The account
        // choices home would make are put into the session by hand below.
        AppRun.nextActivity(login);
        AppSession.Companion.getSessionOrCreate().setAccountId(ACCOUNT);
        AppSession.Companion.getSessionOrCreate().setAccountName("Savings");
        AppSession.Companion.getSessionOrCreate().setBalance("15000.00");
        AppSession.setCurrentHome("AC");
        return server;
    }

    static void pin(PinLockView pad, String pin) {
        AppRun.pin(pad, pin);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // visible() attaches the activity's window, so its decor view is laid out for click and
        // for AppRun.text to read.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** Starts the activity the given one started, checking that it is of this type. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = AppRun.nextActivity(from);
        // Comparing class names fails with a clear message the moment a flow lands on an
        // unexpected screen, before the wrong activity is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Clicks the view showing exactly this text (or its clickable parent). */
    static void click(View root, String text) {
        // Idling the main looper runs posted UI work first, such as a list or dialog filling in,
        // so the search sees the current views.
        shadowOf(Looper.getMainLooper()).idle();
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text + " in\n" + AppRun.text(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        AppRun.tap(v);
    }

    /** The last view showing this text (a group's header comes before its items). */
    private static View find(View view, String text) {
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            // Children are searched from last to first, and a view is tested only after its
            // subtree, so the match returned is the last one in layout order.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // contentEquals compares with any CharSequence, so styled text matches as well; a partial
        // match does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        return null;
    }

    static JsonObject account(StubServer server, String acctId) {
        // The whole server state is parsed afresh on each call, so the result reflects the moment
        // of asking. An unknown id fails the test instead of returning null.
        for (var a : new JsonParser().parse(server.stateJson()).getAsJsonObject().getAsJsonArray("accounts")) {
            if (a.getAsJsonObject().get("acctId").getAsString().equals(acctId)) return a.getAsJsonObject();
        }
        throw new AssertionError("no account " + acctId);
    }

    static BillerListActivity billers(TransactionType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillerListActivity.class)
                .putExtra("EXTRA_BILL_TYPE", type.ordinal());
        return start(BillerListActivity.class, intent);
    }

    /** Chooses a biller, types the bill's reference and goes on to the amount screen. */
    static TopUpPaymentSubmitActivity billAmountScreen(String biller, String billReference) throws Exception {
        // This helper always opens the payment list, so only billers listed for payments can be
        // named.
        BillerListActivity list = billers(TransactionType.PAYMENT);
        click(list.getWindow().getDecorView(), biller);
        TopUpPaymentReferenceActivity reference = next(list, TopUpPaymentReferenceActivity.class);
        AppRun.fill(reference.findViewById(R.id.edtBillerInfo1), billReference);
        AppRun.tap(reference.findViewById(R.id.btnNextReferenceInput));
        return next(reference, TopUpPaymentSubmitActivity.class);
    }

    @Test
    public void topUpLowersBalanceAndShowsReceipt() throws Exception {
        StubServer server = loggedIn();
        BillerListActivity list = billers(TransactionType.TOP_UP);
        click(list.getWindow().getDecorView(), "Valdenia Mobile");

        TopUpPaymentReferenceActivity reference = next(list, TopUpPaymentReferenceActivity.class);
        AppRun.fill(reference.findViewById(R.id.edtBillerInfo1), "0899999999");
        AppRun.tap(reference.findViewById(R.id.btnNextReferenceInput));

        TopUpPaymentSelectAmountActivity select = next(reference, TopUpPaymentSelectAmountActivity.class);
        // The amount choices appear in a dialog, so the latest dialog's views are searched by text
        // instead of the activity's views.
        AppRun.tap(select.findViewById(R.id.btnSelectTopupAmount));
        Dialog amounts = ShadowDialog.getLatestDialog();
        click(amounts.getWindow().getDecorView(), "100 Baht");
        AppRun.tap(select.findViewById(R.id.btnNextTopupSelect));

        TopUpPaymentConfirmActivity confirm = next(select, TopUpPaymentConfirmActivity.class);
        AppRun.tap(confirm.findViewById(R.id.btnConfirmPayment));

        TopUpPaymentReceiptActivity receipt = next(confirm, TopUpPaymentReceiptActivity.class);
        String shown = AppRun.text(receipt.getWindow().getDecorView());
        assertTrue(shown, shown.contains("0899999999"));
        // A 15000 start less the 100 top-up leaves 14900; the delta absorbs floating-point
        // rounding in the parsed balance.
        assertEquals(14900.0, account(server, ACCOUNT).get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void billPaymentIsRecordedWithItsReference() throws Exception {
        StubServer server = loggedIn();
        // The server knows the bill: its amount is filled in.
        TopUpPaymentSubmitActivity submit = billAmountScreen("Metro Electricity", "12345678");
        // The amount field is already filled from the server's record of bill 12345678, so the
        // test confirms without typing an amount.
        assertEquals("850.25", ((EditText) submit.findViewById(R.id.etTransferInput)).getText().toString());
        AppRun.tap(submit.findViewById(R.id.btnTransferConfirm));

        TopUpPaymentConfirmActivity confirm = next(submit, TopUpPaymentConfirmActivity.class);
        AppRun.tap(confirm.findViewById(R.id.btnConfirmPayment));

        TopUpPaymentReceiptActivity receipt = next(confirm, TopUpPaymentReceiptActivity.class);
        String shown = AppRun.text(receipt.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Bill payment") && shown.contains("Metro Electricity")
                && shown.contains("12345678") && shown.contains("850.25"));
        JsonObject state = new JsonParser().parse(server.stateJson()).getAsJsonObject();
        // 15000 less the 850.25 bill and a further 10 gives 14139.75.
        assertEquals(15000 - 850.25 - 10, account(server, ACCOUNT).get("balance").getAsDouble(), 0.001);
        // The reference is matched as raw JSON text anywhere in the state, so the check does not
        // depend on which record holds it.
        assertTrue(state.toString().contains("\"billRef1\":\"12345678\""));
        for (var b : state.getAsJsonArray("billers")) {
            if (b.getAsJsonObject().get("billerName").getAsString().equals("Metro Electricity")) {
                // Paying closes the bill, so its reference must no longer be among that biller's
                // open bills.
                assertTrue("bill still open", !b.getAsJsonObject().getAsJsonObject("bills").has("12345678"));
            }
        }
    }

    @Test
    public void eDonationRecordsTaxConsentAndEmail() throws Exception {
        StubServer server = loggedIn();
        BillerListActivity list = billers(TransactionType.PAYMENT);
        // This biller skips the reference step: the list leads straight to the amount screen.
        click(list.getWindow().getDecorView(), "Donation");

        TopUpPaymentSubmitActivity submit = next(list, TopUpPaymentSubmitActivity.class);
        AppRun.fill(submit.findViewById(R.id.etTransferInput), "6000");
        AppRun.tap(submit.findViewById(R.id.btnTransferConfirm));

        TaxDeductionConsentActivity consent = next(submit, TaxDeductionConsentActivity.class);
        // Choosing to deduct leads on to the email screen, and both the choice and the email are
        // checked in the server's tax-consent record below.
        AppRun.tap(consent.findViewById(R.id.btnDeduct));
        TaxDeductionEmailActivity email = next(consent, TaxDeductionEmailActivity.class);
        AppRun.fill(email.findViewById(R.id.etEdonationInputEmail), "somchai@example.com");
        AppRun.tap(email.findViewById(R.id.btnReceiveReceipt));

        // Over the amount allowed without a PIN: Confirm asks for the PIN.
        TopUpPaymentConfirmActivity confirm = next(email, TopUpPaymentConfirmActivity.class);
        AppRun.tap(confirm.findViewById(R.id.btnConfirmPayment));
        TopUpPaymentConfirmPinActivity pin = next(confirm, TopUpPaymentConfirmPinActivity.class);
        pin((PinLockView) pin.findViewById(R.id.topUpConfirmPinView), "135790");

        TopUpPaymentReceiptActivity receipt = next(pin, TopUpPaymentReceiptActivity.class);
        String shown = AppRun.text(receipt.getWindow().getDecorView());
        assertTrue(shown, shown.contains("The tax receipt will be sent to somchai@example.com"));
        JsonObject state = new JsonParser().parse(server.stateJson()).getAsJsonObject();
        // The first taxConsents entry is taken as the record this payment made.
        JsonObject tc = state.getAsJsonArray("taxConsents").get(0).getAsJsonObject();
        assertTrue(tc.get("deduct").getAsBoolean());
        assertEquals("somchai@example.com", tc.get("email").getAsString());
        assertEquals("0994000165501", tc.get("taxId").getAsString());
        // 15000 less the 6000 donation leaves 9000, with nothing further taken, unlike the bill
        // payment above.
        assertEquals(9000.0, account(server, ACCOUNT).get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void referenceMustBeFilledAndKnownToTheBiller() throws Exception {
        loggedIn();
        BillerListActivity list = billers(TransactionType.PAYMENT);
        click(list.getWindow().getDecorView(), "Metro Electricity");
        TopUpPaymentReferenceActivity reference = next(list, TopUpPaymentReferenceActivity.class);
        // Without closing the warning, the PM0004 dialog below would stay held behind it, and
        // dialogWith could not find it.
        closeSignatureWarning();

        EditText ref = reference.findViewById(R.id.edtBillerInfo1);
        View nextButton = reference.findViewById(R.id.btnNextReferenceInput);
        // The next button follows the reference's length: it is off when the field is empty and
        // still off at four digits. The tap below needs it on at eight digits.
        assertFalse("empty", nextButton.isEnabled());
        AppRun.fill(ref, "1234");
        assertFalse("too short", nextButton.isEnabled());
        AppRun.fill(ref, "11112222");
        AppRun.tap(nextButton);
        // An eight-digit reference the biller does not know is refused with PM0004, and no next
        // screen is started.
        AppRun.dialogWith("[PM0004]");
        assertNull(shadowOf(reference).getNextStartedActivity());
    }

    @Test
    public void amountMustBeAboveZeroWithinBalanceAndTheBillsOwn() throws Exception {
        StubServer server = loggedIn();
        TopUpPaymentSubmitActivity submit = billAmountScreen("Metro Electricity", "87654321");
        closeSignatureWarning();

        EditText amount = submit.findViewById(R.id.etTransferInput);
        // Each pair is a typed amount and text its refusal dialog must contain. 0 is not above
        // zero, 16000 exceeds the 15000 balance, and 900 fits the balance but is refused for this
        // bill with PM0005.
        for (String[] typed : new String[][] {{"0", "more than zero"}, {"16000", "over your balance"}, {"900", "[PM0005]"}}) {
            AppRun.fill(amount, typed[0]);
            AppRun.tap(submit.findViewById(R.id.btnTransferConfirm));
            AppRun.dialogWith(typed[1]).dismiss();
            // Each refusal is dismissed and the holder cleared, so the next pair's dialog is the
            // one found.
            DialogHolder.INSTANCE.clear();
        }
        assertNull(shadowOf(submit).getNextStartedActivity());
        // No refused attempt may change the server balance.
        assertEquals(15000.0, account(server, ACCOUNT).get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void cancelDuringTheCountdownPaysNothing() throws Exception {
        StubServer server = loggedIn();
        TopUpPaymentSubmitActivity submit = billAmountScreen("Metro Water", "2000123456");
        AppRun.tap(submit.findViewById(R.id.btnTransferConfirm));
        TopUpPaymentConfirmActivity confirm = next(submit, TopUpPaymentConfirmActivity.class);

        AppRun.tap(confirm.findViewById(R.id.btnConfirmPayment));
        // Cancel is tapped during the countdown that Confirm starts; the counter must then still
        // reach "0" with no receipt screen started.
        AppRun.tap(confirm.findViewById(R.id.btnCancelCanceling));
        TextView counter = confirm.findViewById(R.id.tvCancelingCounter);
        AppRun.await(() -> counter.getText().toString().equals("0"));
        // A confirm, had one gone out, would be back by now.
        long until = System.currentTimeMillis() + 2000;
        AppRun.await(() -> System.currentTimeMillis() > until);

        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals(15000.0, account(server, ACCOUNT).get("balance").getAsDouble(), 0.001);
        // The first pending entry on the server must remain marked as not done.
        assertFalse(new JsonParser().parse(server.stateJson()).getAsJsonObject().getAsJsonArray("pendings")
                .get(0).getAsJsonObject().get("done").getAsBoolean());
    }

    /**
     * This host shows the signature warning on every screen and holds every later dialog behind
     * it; the tester closes the warning to see the screen's own dialogs.
     */
    static void closeSignatureWarning() {
        // Works on the shared DialogHolder, so it is called only after the screen that raised the
        // warning has been built.
        DialogHolder.INSTANCE.dismiss();
    }
}
