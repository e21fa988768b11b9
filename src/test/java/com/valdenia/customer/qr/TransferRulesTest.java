/*
 * Checks the refusals of the anyId transfer flow, and the countdown that confirms a small transfer
 * without a PIN. Each refusal test asserts that no next screen starts and that the stub's balances
 * stay at 15,000 and 3,200.50. Setup and navigation reuse TransferTest's static helpers, so these
 * tests follow that class's flow. Before each expected error dialog the dialog holder is cleared.
 * Each refusal is then found by its bracketed code or by the app's string resource.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppSession;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.valdenia.customer.qr.views.activities.setting.limit.perday.SetLimitPerDayActivity;
import com.valdenia.customer.qr.views.activities.transfer.anyid.TransferActivity;
import com.valdenia.customer.qr.views.activities.transfer.confirm.TransferConfirmActivity;
import com.valdenia.customer.qr.views.activities.transfer.confirm.TransferConfirmPinActivity;
import com.valdenia.customer.qr.views.activities.transfer.receipt.TransferReceiptActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Rules: an unknown anyId, amounts over the balance or the daily limit, a wrong PIN at confirm, and the countdown
 * that confirms a small transfer without a PIN unless it is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferRulesTest {
    private StubServer server;

    @Before
    public void loggedIn() throws Exception {
        server = AppRun.server();
        TransferTest.loggedInWithAccount();
    }

    /** The signature dialog stays on screen; the holder lets go of it so an error dialog can show beside it. */
    private static void letErrorsShow() {
        android.app.DialogHolder.INSTANCE.clear();
    }

    /**
     * The stub's starting balances for the payer and for the payee 0207654321. Every refusal must
     * leave both as they were.
     */
    private void balancesUnchanged() {
        assertEquals(15000.0, TransferTest.balance(server, "0201234567").doubleValue(), 0.001);
        assertEquals(3200.5, TransferTest.balance(server, "0207654321").doubleValue(), 0.001);
    }

    @Test
    public void unknownAnyIdAndAmountsOverTheBalanceAreRefused() throws Exception {
        // A mobile anyId the stub has no payee for. The look-up fails as the screen opens, so the
        // error comes without any tap.
        Intent unknown = new Intent().putExtra("ANYID", "0811111111").putExtra("ANYID_TYPE", "01");
        TransferActivity transfer = TransferTest.start(TransferActivity.class, unknown);
        letErrorsShow();
        // Dismissed before the screen is started again for a known payee.
        AppRun.dialogWith("[PP0001]").dismiss();

        Intent payee = new Intent().putExtra("ANYID", "0898765432").putExtra("ANYID_TYPE", "01");
        transfer = TransferTest.start(TransferActivity.class, payee);
        // transfer is reassigned above, so the lambda needs this effectively final copy.
        TransferActivity shown = transfer;
        // Waits for the payee name, which shows the look-up finished before an amount is typed.
        AppRun.await(() -> AppRun.text(shown.getWindow().getDecorView()).contains("Suda R."));
        letErrorsShow();
        // Over the balance home last showed: refused on the phone.
        AppRun.fill(transfer.findViewById(R.id.etTransferInput), "20000");
        TransferTest.click(transfer.findViewById(R.id.btnTransferConfirm));
        AppRun.dialogWith(transfer.getString(R.string.DIALOG_DESC_AMOUNT_IS_OVER_BALANCE)).dismiss();
        letErrorsShow();
        // The balance shown was stale: the server refuses what the account does not hold.
        AppSession.Companion.getSessionOrCreate().setBalance("50000.00");
        AppRun.fill(transfer.findViewById(R.id.etTransferInput), "20000");
        TransferTest.click(transfer.findViewById(R.id.btnTransferConfirm));
        AppRun.dialogWith("[AC0002]");
        // The server's refusal leaves the user on the amount screen.
        assertNull(shadowOf(transfer).getNextStartedActivity());
        balancesUnchanged();
    }

    @Test
    public void amountAboveTheDailyLimitTheUserSetIsRefused() throws Exception {
        // The user lowers the daily limit in the settings (E44); the bank then refuses a larger transfer.
        Intent toLimit = new Intent().putExtra("EXTRA_LIMIT_PER_DAY", "50,000");
        SetLimitPerDayActivity limit = TransferTest.start(SetLimitPerDayActivity.class, toLimit);
        EditText amount = limit.findViewById(R.id.etLimitAmount);
        AppRun.fill(amount, "5000");
        // Done on the keyboard submits the new limit, and the test waits for the settings screen
        // to finish before going on.
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppRun.await(limit::isFinishing);

        Intent payee = new Intent().putExtra("ANYID", "0898765432").putExtra("ANYID_TYPE", "01");
        TransferActivity transfer = TransferTest.start(TransferActivity.class, payee);
        AppRun.await(() -> AppRun.text(transfer.getWindow().getDecorView()).contains("Suda R."));
        letErrorsShow();
        // 6,000 is within the 15,000 balance but above the 5,000 limit, so only the limit can
        // refuse it.
        AppRun.fill(transfer.findViewById(R.id.etTransferInput), "6000");
        TransferTest.click(transfer.findViewById(R.id.btnTransferConfirm));
        AppRun.dialogWith("[LM0001]");
        assertNull(shadowOf(transfer).getNextStartedActivity());
        balancesUnchanged();
    }

    @Test
    public void wrongPinAtConfirmMovesNothing() throws Exception {
        // submitAmount returns the intent the amount screen launched, which here is the confirm
        // screen's.
        Intent confirmIntent = TransferTest.submitAmount("0898765432", "01", "6000");
        TransferConfirmActivity confirm = TransferTest.start(TransferConfirmActivity.class, confirmIntent);
        TransferTest.click(confirm.findViewById(R.id.btnConfirmTransfer));
        TransferConfirmPinActivity pin = TransferTest.start(TransferConfirmPinActivity.class, TransferTest.next(confirm));
        letErrorsShow();
        // A wrong PIN. The stub's message and its code are expected in full in the dialog.
        TransferTest.type(pin.findViewById(R.id.transferConfirmPinView), "111111");
        AppRun.dialogWith("The PIN is incorrect. Please try again. [0401]");
        assertNull(shadowOf(pin).getNextStartedActivity());
        balancesUnchanged();
    }

    @Test
    public void smallTransferConfirmsWhenTheCountdownEndsUnlessTapped() throws Exception {
        // Up to the PIN-free amount the confirm screen counts down instead of asking for the PIN.
        Intent confirmIntent = TransferTest.submitAmount("0898765432", "01", "250");
        TransferConfirmActivity confirm = TransferTest.start(TransferConfirmActivity.class, confirmIntent);
        // For 250, tapping confirm starts the countdown rather than opening the PIN screen.
        TransferTest.click(confirm.findViewById(R.id.btnConfirmTransfer));
        // Cancelling during the countdown is meant to stop the automatic confirm.
        TransferTest.click(confirm.findViewById(R.id.btnCancelCanceling));
        // Three seconds of real time pass, then the main looper is idled so that any work posted
        // meanwhile runs before the check.
        Thread.sleep(3000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(confirm).getNextStartedActivity());
        balancesUnchanged();

        // A fresh amount and confirm screen. This time nothing is tapped after confirm, and next
        // waits for the countdown to launch the receipt.
        confirm = TransferTest.start(TransferConfirmActivity.class, TransferTest.submitAmount("0898765432", "01", "250"));
        TransferTest.click(confirm.findViewById(R.id.btnConfirmTransfer));
        Intent receipt = TransferTest.next(confirm);
        assertEquals(TransferReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        // 15,000 - 250 = 14,750 and 3,200.50 + 250 = 3,450.50, so only the second transfer went
        // through.
        assertEquals(14750.0, TransferTest.balance(server, "0201234567").doubleValue(), 0.001);
        assertEquals(3450.5, TransferTest.balance(server, "0207654321").doubleValue(), 0.001);
    }
}
