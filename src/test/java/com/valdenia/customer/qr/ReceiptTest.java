/*
 * After a transfer reaches its receipt screen, checks three things: a memo typed there is saved on
 * the server's transfer record, sharing offers an image through the app's file provider, and the
 * memo appears in the transaction history. The @Before method starts the stub server and logs in
 * with an account before each test. The note and toast helpers read the server state and the
 * latest toast.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdenia.customer.qr.views.activities.transaction.history.paotang.TransactionHistoryActivity;
import com.valdenia.customer.qr.views.activities.transfer.receipt.TransferReceiptActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A receipt's memo is kept with the transaction and shows in the history; the receipt is shared as an image. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {
    /**
     * Set in loggedIn before each test, so note is always given the server the current test runs
     * against.
     */
    private StubServer server;

    @Before
    public void loggedIn() throws Exception {
        server = AppRun.server();
        TransferTest.loggedInWithAccount();
    }

    static String note(StubServer server) {
        JsonObject state = new JsonParser().parse(server.stateJson()).getAsJsonObject();
        // Returns the first transfer that has a note. With one transfer made in the test, that is
        // its memo, and null means no memo was saved.
        for (JsonElement e : state.getAsJsonArray("transfers")) {
            JsonElement note = e.getAsJsonObject().get("note");
            // A JSON null note counts as no note, the same as a missing field.
            if (note != null && !note.isJsonNull()) {
                return note.getAsString();
            }
        }
        return null;
    }

    /** Waits for the app's toast (a custom view) that shows the given text. */
    static void toast(String text) throws Exception {
        AppRun.await(() -> {
            Toast t = ShadowToast.getLatestToast();
            // Both the toast and its view are checked for null before the view's text is read.
            return t != null && t.getView() != null && AppRun.text(t.getView()).contains(text);
        });
    }

    @Test
    public void memoIsSavedAndShowsInHistory() throws Exception {
        TransferReceiptActivity receipt = TransferTest.transferToReceipt("6000");
        EditText memo = receipt.findViewById(R.id.etMemo);
        AppRun.fill(memo, "Rent December");
        // The done action on the memo field saves it. The success toast is awaited so the server's
        // state is read only after the app has its answer.
        memo.onEditorAction(EditorInfo.IME_ACTION_DONE);

        toast(receipt.getString(R.string.save_memo_success));
        assertEquals("Rent December", note(server));

        TransferTest.click(receipt.findViewById(R.id.btnShareReceipt));
        Intent chooser = TransferTest.next(receipt);
        // Sharing opens a chooser that wraps the send intent in EXTRA_INTENT, and the image
        // travels as EXTRA_STREAM.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.valdenia.customer.qr.fileprovider", image.getAuthority());

        TransactionHistoryActivity history = TransferTest.start(TransactionHistoryActivity.class, new Intent());
        String thisMonth = HistoryTest.monthTab(history, 0, "Rent December");
        // The 6000 sent shows in the month's text as an outgoing -6,000, with a thousands
        // separator.
        assertTrue(thisMonth, thisMonth.contains("-6,000"));
    }
}
