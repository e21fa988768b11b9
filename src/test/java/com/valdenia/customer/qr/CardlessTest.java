/*
 * Checks cardless withdrawal against the test server's balances. cardlessInfo fetches the info
 * through the app's own service and opens the info screen with it; passcode reads the first
 * passcode in the server state. The first test creates a passcode for 1,000, sees it on the
 * receipt and the amount held, and cancels it. It then cancels again from the same receipt to show
 * the refund happens only once. The second test rejects a missing amount, an amount not in whole
 * hundreds and one above the balance, with nothing sent to the server.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.CardlessInfoRequestModel;
import android.app.CardlessInfoResponseModel;
import android.app.RetryWithDelay;
import android.app.ServiceFactory;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdenia.customer.qr.customs.pin.PinLockView;
import com.valdenia.customer.qr.views.activities.cardless.amount.CardlessInputAmountActivity;
import com.valdenia.customer.qr.views.activities.cardless.confirm.CardlessConfirmPinActivity;
import com.valdenia.customer.qr.views.activities.cardless.confirm.CardlessConfirmationInfoActivity;
import com.valdenia.customer.qr.views.activities.cardless.info.CardlessInfoActivity;
import com.valdenia.customer.qr.views.activities.cardless.receipt.CardlessReceiptActivity;
import com.valdenia.customer.qr.views.activities.home.HomeActivity;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A cardless withdrawal passcode holds the amount on the server; cancelling it releases it. */
@RunWith(RobolectricTestRunner.class)
public class CardlessTest {
    /**
     * Shares the seeded account with TopUpPaymentTest so both tests read the same balance.
     */
    static final String ACCOUNT = TopUpPaymentTest.ACCOUNT;

    /** The info screen with the server's cardless info, as home opens it (E38). */
    static CardlessInfoActivity cardlessInfo() throws Exception {
        AtomicReference<CardlessInfoResponseModel> info = new AtomicReference<>();
        // The call runs on other threads; subscribe stores the reply in the AtomicReference, which
        // stays null until then.
        ServiceFactory.Companion.createCardlessInfoService()
                .setBody(new CardlessInfoRequestModel(ACCOUNT, TopUpPaymentTest.USER))
                .buildObservable(new RetryWithDelay(0, 1, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.computation()), 30)
                .subscribe(info::set);
        // await runs the main looper until the reply is set, so the intent always carries a
        // response.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardlessInfoActivity.class)
                .putExtra("EXTRA_CARDLESS_INFO_MODEL", AppRun.await(info::get));
        return TopUpPaymentTest.start(CardlessInfoActivity.class, intent);
    }

    static JsonObject passcode(StubServer server) {
        // The test takes the first passcode in the server state as the one it created.
        return new JsonParser().parse(server.stateJson()).getAsJsonObject().getAsJsonArray("passcodes").get(0).getAsJsonObject();
    }

    @Test
    public void passcodeHoldsTheAmountAndCancelReleasesItOnce() throws Exception {
        StubServer server = TopUpPaymentTest.loggedIn();
        CardlessInfoActivity info = cardlessInfo();
        // Picks the 1,000 preset by its label.
        TopUpPaymentTest.click(info.getWindow().getDecorView(), "1,000");
        AppRun.tap(info.findViewById(R.id.btnNext));

        CardlessConfirmationInfoActivity confirm = TopUpPaymentTest.next(info, CardlessConfirmationInfoActivity.class);
        AppRun.tap(confirm.findViewById(R.id.btnConfirm));
        CardlessConfirmPinActivity pin = TopUpPaymentTest.next(confirm, CardlessConfirmPinActivity.class);
        TopUpPaymentTest.pin((PinLockView) pin.findViewById(R.id.paymentConfirmPinView), "135790");

        CardlessReceiptActivity receipt = TopUpPaymentTest.next(pin, CardlessReceiptActivity.class);
        String shown = AppRun.text(receipt.getWindow().getDecorView());
        assertTrue(shown, shown.contains(passcode(server).get("passcode").getAsString()));
        // The balance starts at 15,000, as the cancel later restores it. Creating the passcode
        // holds 1,000, leaving 15,000 - 1,000 = 14,000.
        assertEquals(14000.0, TopUpPaymentTest.account(server, ACCOUNT).get("balance").getAsDouble(), 0.001);

        // The signature warning is closed before each tap on the screen behind it.
        TopUpPaymentTest.closeSignatureWarning();
        AppRun.tap(receipt.findViewById(R.id.btnCancel));
        TopUpPaymentTest.click(AppRun.dialogWith("cancel this cardless").getWindow().getDecorView(), "Confirm");
        TopUpPaymentTest.click(AppRun.dialogWith("The cardless withdrawal was cancelled.").getWindow().getDecorView(), "OK");
        assertEquals(HomeActivity.class.getName(), AppRun.nextActivity(receipt).getComponent().getClassName());
        assertTrue(passcode(server).get("cancelled").getAsBoolean());
        // Cancelling gives the 1,000 back: 14,000 + 1,000 = 15,000.
        assertEquals(15000.0, TopUpPaymentTest.account(server, ACCOUNT).get("balance").getAsDouble(), 0.001);

        // The same receipt opened again: no live passcode is left, the server refuses ("PCL5004")
        // and the app goes home, giving nothing back twice.
        CardlessReceiptActivity again = TopUpPaymentTest.start(CardlessReceiptActivity.class, receipt.getIntent());
        TopUpPaymentTest.closeSignatureWarning();
        AppRun.tap(again.findViewById(R.id.btnCancel));
        TopUpPaymentTest.click(AppRun.dialogWith("cancel this cardless").getWindow().getDecorView(), "Confirm");
        TopUpPaymentTest.click(AppRun.dialogWith("[PCL5004]").getWindow().getDecorView(), "OK");
        assertEquals(HomeActivity.class.getName(), AppRun.nextActivity(again).getComponent().getClassName());
        // The balance is still 15,000 after the refused second cancel, so the amount was returned
        // only once.
        assertEquals(15000.0, TopUpPaymentTest.account(server, ACCOUNT).get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void amountMustBeChosenInWholeHundredsWithinBalance() throws Exception {
        StubServer server = TopUpPaymentTest.loggedIn();
        CardlessInfoActivity info = cardlessInfo();
        TopUpPaymentTest.closeSignatureWarning();
        AppRun.tap(info.findViewById(R.id.btnNext));
        // Tapping Next with no amount chosen shows a dialog and opens nothing.
        AppRun.dialogWith("Please enter an amount.").dismiss();

        TopUpPaymentTest.click(info.getWindow().getDecorView(), info.getString(R.string.btn_cardless_amount_manual));
        CardlessInputAmountActivity input = TopUpPaymentTest.next(info, CardlessInputAmountActivity.class);
        TopUpPaymentTest.closeSignatureWarning();
        EditText amount = input.findViewById(R.id.etTransferInput);
        // 150 is not a whole hundred, and 16,000 is above the 15,000 balance. Each is typed and
        // confirmed, and its dialog is dismissed before the next.
        for (String[] typed : new String[][] {{"150", "The amount is not valid."}, {"16000", "over your balance"}}) {
            AppRun.fill(amount, typed[0]);
            AppRun.tap(input.findViewById(R.id.btnTransferConfirm));
            AppRun.dialogWith(typed[1]).dismiss();
        }
        // Neither rejected amount opened a further screen.
        assertNull(org.robolectric.Shadows.shadowOf(input).getNextStartedActivity());
        // An empty pendings list shows that no hold reached the server for either rejected amount.
        assertEquals(0, new JsonParser().parse(server.stateJson()).getAsJsonObject().getAsJsonArray("pendings").size());
    }
}
