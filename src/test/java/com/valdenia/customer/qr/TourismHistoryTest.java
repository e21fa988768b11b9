/*
 * Makes two payments with the shared pay helper: 250 from the wallet's one-time QR screen and 400
 * from the benefit QR screen. It then opens the transaction history and checks that each tab lists
 * only its own payment. The two static helpers take the newest QR reference from the stub server's
 * state and wait until the QR image on screen carries it. Other test classes reuse both helpers.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valdenia.customer.qr.views.activities.tourism.campaign.payment.benefit.GWalletBenefitQrActivity;
import com.valdenia.customer.qr.views.activities.tourism.campaign.payment.thungngern.GWalletThungNgernQrActivity;
import com.valdenia.customer.qr.views.activities.transaction.history.tourism.TourismTransactionHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The tourism wallet's history, account and benefit. */
@RunWith(RobolectricTestRunner.class)
public class TourismHistoryTest {

    @Test
    public void historyListsTheWalletAndBenefitPayments() throws Exception {
        StubServer server = AppRun.server();
        TourismBenefitPayTest.loggedInOnTourismHome();
        ActivityController<GWalletThungNgernQrActivity> wallet = Robolectric.buildActivity(GWalletThungNgernQrActivity.class, TourismQrPayStartTest.qrIntent()).setup();
        TextView walletId = wallet.get().findViewById(R.id.tvGWalletId);
        // Waits until the wallet details have filled the id label, the sign the QR screen has
        // loaded, before its QR is read.
        AppRun.await(() -> walletId.getText().length() > 0);
        TourismPayTest.pay(wallet, shownQr(wallet.get().getWindow().getDecorView(), server), "250.00");
        ActivityController<GWalletBenefitQrActivity> benefit = Robolectric.buildActivity(GWalletBenefitQrActivity.class).setup();
        TextView balance = benefit.get().findViewById(R.id.tvBalance);
        AppRun.await(() -> balance.getText().length() > 0);
        // The benefit screen needs its countdown button tapped before it shows a QR, so showQr
        // taps first; the wallet screen above is read with shownQr alone.
        TourismPayTest.pay(benefit, showQr(benefit.get().findViewById(R.id.countDownLabelLayout), server), "400.00");

        TourismTransactionHistoryActivity history = Robolectric.buildActivity(TourismTransactionHistoryActivity.class).setup().get();
        View screen = history.getWindow().getDecorView();
        // The wallet tab shows this month's account statement; the benefit tab the benefit payments.
        AppRun.await(() -> AppRun.text(screen).contains("-250\n"));
        // The 400 benefit payment must not appear on the wallet tab.
        assertFalse(AppRun.text(screen), AppRun.text(screen).contains("-400"));
        // Position 1 selects the benefit tab, whose list loads again, so the test waits for -400
        // before checking the rest.
        AppRun.shown((Spinner) history.findViewById(R.id.spinnerId)).setSelection(1);
        AppRun.await(() -> AppRun.text(screen).contains("-400\n"));
        String shown = AppRun.text(screen);
        // The benefit tab names the payee and leaves out the wallet's 250 payment.
        assertTrue(shown, shown.contains("Suda R.") && !shown.contains("-250"));
    }

    /** Taps the screen's QR button and gives the wallet ref of the QR it shows. */
    static String showQr(View button, StubServer server) throws Exception {
        AppRun.tap(button);
        return shownQr(button.getRootView(), server);
    }

    /** The wallet ref of the server's latest QR, once the screen shows it. */
    static String shownQr(View screen, StubServer server) throws Exception {
        ImageView image = screen.findViewById(R.id.ivGenQrImage);
        // Polls the decoded image until it holds the newest reference the server issued; an older
        // QR still on screen does not match.
        String payload = MyQrTest.awaitQr(image, text -> text.contains(TourismPayTest.lastQrRef(server)));
        // The reference is read again after the wait and checked against the payload, so the
        // returned ref is the one actually shown.
        String ref = TourismPayTest.lastQrRef(server);
        assertTrue(payload, payload.contains(ref));
        AppRun.shown(image);
        return ref;
    }
}
