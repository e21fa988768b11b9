/*
 * Drives the bank-account transfer screens in order under Robolectric against the stub server.
 * Each step starts the next activity from the intent the previous one launched. pickBank and
 * enterAccount handle the first two screens; the tests then walk the amount, confirm, PIN and
 * receipt screens. They check both the receipt text and the balances the stub holds afterwards. A
 * test passes only if each screen opens the expected next activity. Every test begins logged in
 * through TransferTest.loggedInWithAccount, with account 0201234567 as the source.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.valdenia.customer.qr.views.activities.transfer.bank.account.TransferBankAccountActivity;
import com.valdenia.customer.qr.views.activities.transfer.bank.amount.TransferBankAmountActivity;
import com.valdenia.customer.qr.views.activities.transfer.bank.confirm.TransferBankPinConfirmActivity;
import com.valdenia.customer.qr.views.activities.transfer.bank.receipt.TransferBankReceiptActivity;
import com.valdenia.customer.qr.views.activities.transfer.bank.select.TransferBankSelectActivity;
import com.valdenia.customer.qr.views.activities.transfer.confirm.TransferConfirmActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A transfer to an account number, from the bank list through the PIN to the receipt. */
@RunWith(RobolectricTestRunner.class)
public class TransferBankTest {
    /**
     * Kept in a field so each test can read both accounts' balances from the stub once the flow
     * ends.
     */
    private StubServer server;

    @Before
    public void loggedIn() throws Exception {
        server = AppRun.server();
        TransferTest.loggedInWithAccount();
    }

    /** Picks the bank at the given row of the list (row 0 is the list's header). */
    static Intent pickBank(int row) throws Exception {
        // Builds and resumes the bank list, then taps the row once its view holder exists. next
        // waits for the screen the tap launches and returns its intent without starting it.
        TransferBankSelectActivity select = TransferTest.start(TransferBankSelectActivity.class, new Intent());
        RecyclerView list = select.findViewById(R.id.recyclerViewTransferBankSelect);
        // findViewHolderForAdapterPosition returns null until the adapter has bound and laid out
        // that row, so the lookup goes through AppRun.await instead of being read once.
        RecyclerView.ViewHolder holder = AppRun.await(() -> list.findViewHolderForAdapterPosition(row));
        TransferTest.click(holder.itemView);
        return TransferTest.next(select);
    }

    /** The account screen with the number typed; the screen it opens next. */
    static Intent enterAccount(Intent intent, String acctNo) throws Exception {
        // The intent the bank list launched is reused as it is, so whatever extras it set reach
        // this screen.
        TransferBankAccountActivity account = TransferTest.start(TransferBankAccountActivity.class, intent);
        AppRun.fill(account.findViewById(R.id.edtBillerInfo1), acctNo);
        TransferTest.click(account.findViewById(R.id.btnNextToTransferBankAmount));
        // Returns the launched intent, not an activity; the caller starts it as the class it
        // expects.
        return TransferTest.next(account);
    }

    @Test
    public void ownBankTransferMovesMoneyAndShowsReceipt() throws Exception {
        // Row 1 is the first bank under the header.
        Intent accountIntent = pickBank(1);
        assertEquals(TransferBankAccountActivity.class.getName(), accountIntent.getComponent().getClassName());

        // Ten digits. The last test shows that nine keep the Next button disabled.
        Intent amountIntent = enterAccount(accountIntent, "0207654321");
        assertEquals(TransferBankAmountActivity.class.getName(), amountIntent.getComponent().getClassName());

        TransferBankAmountActivity amount = TransferTest.start(TransferBankAmountActivity.class, amountIntent);
        // The payee's name must already be on the amount screen when it opens, which shows the
        // account look-up succeeded.
        assertTrue(AppRun.text(amount.getWindow().getDecorView()).contains("Suda R."));
        AppRun.fill(amount.findViewById(R.id.etTransferInput), "6000");
        TransferTest.click(amount.findViewById(R.id.btnTransferConfirm));
        Intent confirmIntent = TransferTest.next(amount);
        assertEquals(TransferConfirmActivity.class.getName(), confirmIntent.getComponent().getClassName());

        TransferConfirmActivity confirm = TransferTest.start(TransferConfirmActivity.class, confirmIntent);
        TransferTest.click(confirm.findViewById(R.id.btnConfirmTransfer));
        Intent pinIntent = TransferTest.next(confirm);
        assertEquals(TransferBankPinConfirmActivity.class.getName(), pinIntent.getComponent().getClassName());

        TransferBankPinConfirmActivity pin = TransferTest.start(TransferBankPinConfirmActivity.class, pinIntent);
        // No button is tapped: the typed digits alone lead on to the receipt screen.
        TransferTest.type(pin.findViewById(R.id.transferConfirmPinView), "135790");
        Intent receiptIntent = TransferTest.next(pin);
        assertEquals(TransferBankReceiptActivity.class.getName(), receiptIntent.getComponent().getClassName());

        TransferBankReceiptActivity receipt = TransferTest.start(TransferBankReceiptActivity.class, receiptIntent);
        String shown = AppRun.text(receipt.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Savings"));
        assertTrue(shown, shown.contains("Suda R."));
        assertTrue(shown, shown.contains("6,000"));
        // 15,000 - 6,000 = 9,000 on the source, and the payee's 3,200.50 + 6,000 = 9,200.50.
        assertEquals(9000.0, TransferTest.balance(server, "0201234567").doubleValue(), 0.001);
        assertEquals(9200.5, TransferTest.balance(server, "0207654321").doubleValue(), 0.001);
    }

    @Test
    public void otherBankTransferMovesMoneyAndShowsReceipt() throws Exception {
        // Row 2 is the second bank of the list (code 002): the look-up, submit and confirm of another bank.
        Intent amountIntent = enterAccount(pickBank(2), "0023334444");
        TransferBankAmountActivity amount = TransferTest.start(TransferBankAmountActivity.class, amountIntent);
        // A fractional amount, shown back on the receipt with a thousands separator as 1,200.50.
        AppRun.fill(amount.findViewById(R.id.etTransferInput), "1200.50");
        TransferTest.click(amount.findViewById(R.id.btnTransferConfirm));
        TransferConfirmActivity confirm = TransferTest.start(TransferConfirmActivity.class, TransferTest.next(amount));
        TransferTest.click(confirm.findViewById(R.id.btnConfirmTransfer));
        TransferBankPinConfirmActivity pin = TransferTest.start(TransferBankPinConfirmActivity.class, TransferTest.next(confirm));
        TransferTest.type(pin.findViewById(R.id.transferConfirmPinView), "135790");
        Intent receiptIntent = TransferTest.next(pin);
        assertEquals(TransferBankReceiptActivity.class.getName(), receiptIntent.getComponent().getClassName());

        TransferBankReceiptActivity receipt = TransferTest.start(TransferBankReceiptActivity.class, receiptIntent);
        String shown = AppRun.text(receipt.getWindow().getDecorView());
        assertTrue(shown, shown.contains("1,200.50"));
        // 15,000 - 1,200.50 = 13,799.50 on the source; the other bank's account ends at 2,000.50.
        assertEquals(13799.5, TransferTest.balance(server, "0201234567").doubleValue(), 0.001);
        assertEquals(2000.5, TransferTest.balance(server, "0023334444").doubleValue(), 0.001);
    }

    @Test
    public void shortOrUnknownAccountNumbersGoNoFurther() throws Exception {
        Intent accountIntent = pickBank(1);
        TransferBankAccountActivity account = TransferTest.start(TransferBankAccountActivity.class, accountIntent);
        // Nine digits, one short of the ten used elsewhere: Next stays disabled, so no tap is
        // tried.
        AppRun.fill(account.findViewById(R.id.edtBillerInfo1), "020765432");
        assertFalse(account.findViewById(R.id.btnNextToTransferBankAmount).isEnabled());

        // Ten digits the stub has no account for. Next enables, and the refusal comes as a dialog
        // carrying the bracketed code.
        AppRun.fill(account.findViewById(R.id.edtBillerInfo1), "0209999999");
        // Releases the held dialog so the error dialog can show and be found.
        android.app.DialogHolder.INSTANCE.clear();
        TransferTest.click(account.findViewById(R.id.btnNextToTransferBankAmount));
        AppRun.dialogWith("[AC0004]");
        // No activity was started, so the flow stops on the account screen.
        assertNull(shadowOf(account).getNextStartedActivity());
    }
}
