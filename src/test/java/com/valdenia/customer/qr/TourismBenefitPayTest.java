/*
 * Tests a benefit payment from the tourism wallet end to end. A logged-in tourism home loads the
 * wallets, then the benefit QR screen shows the balance and a QR holding the server's latest
 * reference. A shop payment against that reference produces a receipt. The checks then read the
 * stub server's state for the shop's new balance and the citizen's benefit usage. TourismPayTest
 * and MyQrTest supply the login values, the payment call and the QR reading.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AppSession;
import android.app.CardSofStore;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdenia.customer.qr.views.activities.home.HomeActivity;
import com.valdenia.customer.qr.views.activities.tourism.campaign.payment.benefit.GWalletBenefitQrActivity;
import com.valdenia.customer.qr.views.activities.transfer.receipt.TransferReceiptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The tourism wallet pays a shop from its benefit through the benefit QR. */
@RunWith(RobolectricTestRunner.class)
public class TourismBenefitPayTest {
    /**
     * The citizen whose benefit usage the server records for this wallet.
     */
    static final String CITIZEN = "1101700555011";

    @Test
    public void benefitPaymentLowersTheBenefitAndShowsAReceipt() throws Exception {
        StubServer server = AppRun.server();
        loggedInOnTourismHome();
        ActivityController<GWalletBenefitQrActivity> qrController = Robolectric.buildActivity(GWalletBenefitQrActivity.class).setup();
        GWalletBenefitQrActivity qrScreen = qrController.get();
        TextView balance = qrScreen.findViewById(R.id.tvBalance);
        // The balance fills in after setup, so the test waits for any text before comparing the
        // formatted "3,000".
        AppRun.await(() -> balance.getText().length() > 0);
        assertEquals("3,000", balance.getText().toString());
        // The countdown label is tapped before the QR is read. The wait then holds until the
        // decoded payload contains the server's latest reference.
        AppRun.tap(qrScreen.findViewById(R.id.countDownLabelLayout));
        ImageView image = qrScreen.findViewById(R.id.ivGenQrImage);
        String payload = MyQrTest.awaitQr(image, text -> text.contains(TourismPayTest.lastQrRef(server)));
        String ref = TourismPayTest.lastQrRef(server);
        assertTrue(payload, payload.contains(ref));

        // Pays 400.00 through the QR screen's controller against the reference just shown. The
        // returned intent opens the receipt.
        Intent receiptIntent = TourismPayTest.pay(qrController, ref, "400.00");
        TransferReceiptActivity receipt = Robolectric.buildActivity(TransferReceiptActivity.class, receiptIntent).setup().get();
        String shown = AppRun.text(receipt.getWindow().getDecorView());
        // The receipt shows the amount as "400" followed by a line break, along with the payee's
        // name.
        assertTrue(shown, shown.contains("400\n") && shown.contains("Suda R."));

        assertEquals("3600.50", TourismPayTest.balance(new JsonParser().parse(server.stateJson()).getAsJsonObject(), TourismPayTest.SHOP));
        // setScale(2) brings the stored usage to two decimals, so 400 and 400.0 both read as
        // "400.00".
        assertEquals("400.00", citizen(server, CITIZEN).get("usageAmount").getAsBigDecimal().setScale(2).toPlainString());
    }

    /** Logged in with the tourism wallet's home, which keeps the wallets the server lists. */
    static void loggedInOnTourismHome() throws Exception {
        MyQrTest.login(TourismPayTest.MOBILE, TourismPayTest.PIN);
        AppSession.setLoggedIn(true);
        // The "TC" home is set before HomeActivity is built, and the wait holds until the card
        // store has a "TC" entry.
        AppSession.setCurrentHome("TC");
        Robolectric.buildActivity(HomeActivity.class).setup();
        AppRun.await(() -> CardSofStore.INSTANCE.findByKey("TC"));
    }

    static JsonObject citizen(StubServer server, String citizenId) {
        for (JsonElement z : new JsonParser().parse(server.stateJson()).getAsJsonObject().getAsJsonArray("citizens")) {
            if (z.getAsJsonObject().get("citizenId").getAsString().equals(citizenId)) return z.getAsJsonObject();
        }
        throw new AssertionError("no citizen " + citizenId);
    }
}
