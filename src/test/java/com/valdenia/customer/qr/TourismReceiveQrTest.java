/*
 * Opens the receive-money QR screen for the tourism wallet with wallet details from the shared
 * helper. It decodes the drawn QR, checks that the payload carries the wallet id, and checks that
 * the name label shows the name passed in.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdenia.customer.qr.views.activities.tourism.campaign.receiveqr.GWalletReceiveQrActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tourism wallet's receive-money QR. */
@RunWith(RobolectricTestRunner.class)
public class TourismReceiveQrTest {

    @Test
    public void receiveQrDecodesToTheTourismWallet() throws Exception {
        AppRun.server();
        MyQrTest.login(TourismPayTest.MOBILE, TourismPayTest.PIN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GWalletReceiveQrActivity.class)
                .putExtra("WALLET_DETAIL", MyQrTest.wallet(TourismPayTest.WALLET_ID, "MALEE SUKSAN", "Malee Suksan", TourismPayTest.WALLET_ID, "03"));
        GWalletReceiveQrActivity screen = Robolectric.buildActivity(GWalletReceiveQrActivity.class, intent).setup().get();

        ImageView image = screen.findViewById(R.id.ivGenQrImage);
        // Any decoded text ends the wait; the content is checked below.
        String payload = MyQrTest.awaitQr(image, text -> true);
        // Tag 29 (PromptPay), sub-tag 03 (e-wallet id): the tourism wallet.
        assertTrue(payload, payload.contains("0315" + TourismPayTest.WALLET_ID));
        assertEquals("Malee Suksan", ((TextView) screen.findViewById(R.id.tvGenQrNameTh)).getText().toString());
    }
}
