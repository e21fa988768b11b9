/*
 * Drives a merchant payment end to end. The QR screen shows a one-time QR, and the stub server's
 * admin call plays the shop asking for an amount on its reference. A simulated push sends the
 * screen to confirmation, and the payer confirms and enters the PIN until the receipt opens. The
 * main test checks the receipt text and the server's balances. confirmWithPin stops at the PIN
 * screen and pay completes the payment, so other tests can reuse either stage; push, lastQrRef and
 * balance poke and read the stub server.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppSession;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdenia.customer.qr.customs.pin.PinLockView;
import com.valdenia.customer.qr.views.activities.tourism.campaign.payment.confirm.GWalletPaymentConfirmActivity;
import com.valdenia.customer.qr.views.activities.tourism.campaign.payment.confirm.GWalletPaymentConfirmPinActivity;
import com.valdenia.customer.qr.views.activities.tourism.campaign.payment.thungngern.GWalletThungNgernQrActivity;
import com.valdenia.customer.qr.views.activities.transfer.receipt.TransferReceiptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The tourism wallet pays a shop through its one-time QR. */
@RunWith(RobolectricTestRunner.class)
public class TourismPayTest {
    /**
     * Login, PIN and wallet id of the seeded tourism payer; WALLET_ID has to match the id the
     * server puts into the QR payload.
     */
    static final String MOBILE = "0865550123", PIN = "579135", WALLET_ID = "100000000555011";
    /**
     * ACCOUNT is the payer's account the payment is taken from, SHOP the account it is paid into.
     */
    static final String ACCOUNT = "0205550123", SHOP = "0207654321";

    @Test
    public void merchantPaymentThroughTheOneTimeQrLowersTheWalletAndShowsAReceipt() throws Exception {
        StubServer server = AppRun.server();
        MyQrTest.login(MOBILE, PIN);
        // The PIN was set up on this device earlier (PinRegisterPresenter marks that).
        AppSession.setLoggedIn(true);
        ActivityController<GWalletThungNgernQrActivity> qrController = Robolectric.buildActivity(GWalletThungNgernQrActivity.class, TourismQrPayStartTest.qrIntent()).setup();
        GWalletThungNgernQrActivity qrScreen = qrController.get();
        TextView walletId = qrScreen.findViewById(R.id.tvGWalletId);
        AppRun.await(() -> walletId.getText().length() > 0);
        ImageView image = qrScreen.findViewById(R.id.ivGenQrImage);
        // The screen shows the QR the cashback screen asked for.
        String payload = MyQrTest.awaitQr(image, text -> text.contains(lastQrRef(server)));
        String ref = lastQrRef(server);
        // The payload must carry both the wallet id and the server's one-time reference.
        assertTrue(payload, payload.contains(WALLET_ID));
        assertTrue(payload, payload.contains(ref));

        // The shop asks for 250 on the shown QR; the push message makes the screen look at once.
        Intent receiptIntent = pay(qrController, ref, "250.00");
        TransferReceiptActivity receipt = Robolectric.buildActivity(TransferReceiptActivity.class, receiptIntent).setup().get();
        String shown = AppRun.text(receipt.getWindow().getDecorView());
        assertTrue(shown, shown.contains("250\n") && shown.contains("Suda R."));

        JsonObject state = new JsonParser().parse(server.stateJson()).getAsJsonObject();
        // From starting balances of 5000.00 and 3200.50, the 250.00 payment leaves 4750.00 for the
        // payer and raises the shop to 3450.50.
        assertEquals("4750.00", balance(state, ACCOUNT));
        assertEquals("3450.50", balance(state, SHOP));
    }

    /** The shop asks for amount on the QR that the screen shows; the payer confirms it with the PIN. Gives the receipt's intent. */
    static Intent pay(ActivityController<? extends Activity> qrController, String ref, String amount) throws Exception {
        ActivityController<GWalletPaymentConfirmPinActivity> pinController = confirmWithPin(qrController, ref, amount);
        GWalletPaymentConfirmPinActivity pinScreen = pinController.get();
        // Once paid, the server's push message makes the PIN screen fetch the result.
        Intent receiptIntent = AppRun.await(() -> {
            // The push is repeated on each try until the PIN screen has started its next activity,
            // so a push that lands before the screen is ready does not stall the test.
            push(ref);
            return shadowOf(pinScreen).getNextStartedActivity();
        });
        assertEquals(TransferReceiptActivity.class.getName(), receiptIntent.getComponent().getClassName());
        // The PIN screen's controller is taken down before its remaining started intents are
        // drained below.
        pinController.pause().stop().destroy();
        // Later pushes may have started the receipt again.
        while (shadowOf(pinScreen).getNextStartedActivity() != null) {
        }
        return receiptIntent;
    }

    /** The shop asks for amount on the QR that the screen shows; the payer accepts and types the PIN. Gives the PIN screen. */
    static ActivityController<GWalletPaymentConfirmPinActivity> confirmWithPin(ActivityController<? extends Activity> qrController,
            String ref, String amount) throws Exception {
        // Plays the shop: the admin call records a request from SHOP for amount on ref. The JSON
        // is built by concatenation, so ref and amount must not contain quotes.
        AppRun.admin("merchant/request", "{\"walletRefId\":\"" + ref + "\",\"merchantAccNum\":\"" + SHOP + "\",\"amount\":\"" + amount + "\"}");
        // The push makes the QR screen look up its reference, find the shop's request, open the
        // confirm screen and finish itself, which the next lines check.
        push(ref);
        Intent confirmIntent = AppRun.nextActivity(qrController.get());
        assertEquals(GWalletPaymentConfirmActivity.class.getName(), confirmIntent.getComponent().getClassName());
        assertTrue(qrController.get().isFinishing());
        qrController.pause().stop().destroy();
        ActivityController<GWalletPaymentConfirmActivity> confirmController = Robolectric.buildActivity(GWalletPaymentConfirmActivity.class, confirmIntent).setup();
        GWalletPaymentConfirmActivity confirm = confirmController.get();
        // The confirm screen must name the payee before the payer confirms.
        assertTrue(AppRun.text(confirm.getWindow().getDecorView()), AppRun.text(confirm.getWindow().getDecorView()).contains("Suda R."));
        AppRun.tap(confirm.findViewById(R.id.btnConfirmTransfer));

        Intent pinIntent = AppRun.nextActivity(confirm);
        // Each screen is taken down once its next intent is read, so only one payment screen is
        // live at a time.
        confirmController.pause().stop().destroy();
        ActivityController<GWalletPaymentConfirmPinActivity> pinController = Robolectric.buildActivity(GWalletPaymentConfirmPinActivity.class, pinIntent).setup();
        GWalletPaymentConfirmPinActivity pinScreen = pinController.get();
        PinLockView pad = pinScreen.findViewById(R.id.transferConfirmPinView);
        // The PIN is entered in full and returned with the screen still open; pay or the caller
        // waits for the outcome.
        AppRun.pin(pad, PIN);
        return pinController;
    }

    /**
     * Hands a message carrying only walletRefId to a freshly created messaging service, as a
     * server push would reach the app.
     */
    static void push(String walletRefId) {
        Bundle data = new Bundle();
        data.putString("walletRefId", walletRefId);
        Robolectric.buildService(FireBaseMessagingReceiver.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    /**
     * The newest QR is the last entry of the state's walletQrs array; with no QR yet the index is
     * -1 and the lookup throws.
     */
    static String lastQrRef(StubServer server) {
        JsonArray qrs = new JsonParser().parse(server.stateJson()).getAsJsonObject().getAsJsonArray("walletQrs");
        return qrs.get(qrs.size() - 1).getAsJsonObject().get("walletRefId").getAsString();
    }

    /**
     * Scales the balance to two decimals so 4750 and 4750.0 both compare as 4750.00; setScale
     * without rounding throws if more decimals are present. An unknown account fails the test with
     * AssertionError.
     */
    static String balance(JsonObject state, String acctId) {
        for (com.google.gson.JsonElement a : state.getAsJsonArray("accounts")) {
            if (a.getAsJsonObject().get("acctId").getAsString().equals(acctId)) {
                return new java.math.BigDecimal(a.getAsJsonObject().get("balance").getAsString()).setScale(2).toPlainString();
            }
        }
        throw new AssertionError("no account " + acctId);
    }
}
