package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppSession;
import android.app.DialogHolder;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdenia.customer.qr.views.activities.tourism.campaign.payment.confirm.GWalletPaymentConfirmActivity;
import com.valdenia.customer.qr.views.activities.tourism.campaign.payment.thungngern.GWalletThungNgernQrActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Rules of the tourism wallet's one-time QR payments. */
@RunWith(RobolectricTestRunner.class)
public class TourismRulesTest {

    /** Screens a test opened; closed after it, so their timers and subscriptions end with it. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreensAndRestoreTheClock() {
        for (ActivityController<?> screen : opened) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        RxJavaPlugins.reset();
    }

    /** Rule: the QR times out on screen after the server's qrTimeout, and a shop can no longer ask on it. */
    @Test
    public void expiredQrTimesOutAndNoShopCanUseIt() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        StubServer server = AppRun.server();
        ActivityController<GWalletThungNgernQrActivity> qr = qrScreen();
        String ref = TourismHistoryTest.shownQr(qr.get().getWindow().getDecorView(), server);

        letDialogsShow();
        clock.advanceTimeBy(120, TimeUnit.SECONDS);
        AppRun.dialogWith(qr.get().getString(R.string.DIALOG_DESC_TOURISM_QR_TIME_OUT));
        AppRun.admin("walletqr/expire", "{\"walletRefId\":\"" + ref + "\"}");
        try {
            AppRun.admin("merchant/request", "{\"walletRefId\":\"" + ref + "\",\"merchantAccNum\":\"" + TourismPayTest.SHOP + "\",\"amount\":\"10.00\"}");
            throw new IllegalStateException("the shop's request on an expired QR was taken");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage(), refused.getMessage().contains("409"));
        }
    }

    /** Rule: a shop's request above the wallet's balance is refused after the PIN, and no money moves. */
    @Test
    public void paymentAboveTheBalanceIsRefused() throws Exception {
        StubServer server = AppRun.server();
        ActivityController<GWalletThungNgernQrActivity> qr = qrScreen();
        String ref = TourismHistoryTest.shownQr(qr.get().getWindow().getDecorView(), server);

        opened.add(TourismPayTest.confirmWithPin(qr, ref, "6000.00"));
        letDialogsShow();
        AppRun.dialogWith("[AC0002]");
        JsonObject state = new JsonParser().parse(server.stateJson()).getAsJsonObject();
        assertEquals("5000.00", TourismPayTest.balance(state, TourismPayTest.ACCOUNT));
        assertEquals("3200.50", TourismPayTest.balance(state, TourismPayTest.SHOP));
    }

    /** Rule: a push message for another wallet's QR leaves this QR waiting: no request is shown. */
    @Test
    public void pushForAnotherWalletIsIgnored() throws Exception {
        StubServer server = AppRun.server();
        ActivityController<GWalletThungNgernQrActivity> qr = qrScreen();
        String ref = TourismHistoryTest.shownQr(qr.get().getWindow().getDecorView(), server);

        TourismPayTest.push("GW" + ref.substring(2).replace('0', '9'));
        // The screen looks up its own QR, which no shop has asked on: it stays waiting.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(qr.get()).getNextStartedActivity());
        assertFalse(qr.get().isFinishing());

        AppRun.admin("merchant/request", "{\"walletRefId\":\"" + ref + "\",\"merchantAccNum\":\"" + TourismPayTest.SHOP + "\",\"amount\":\"10.00\"}");
        TourismPayTest.push(ref);
        assertEquals(GWalletPaymentConfirmActivity.class.getName(), AppRun.nextActivity(qr.get()).getComponent().getClassName());
    }

    /** The signature dialog stays on each screen; the holder lets go of it so the screen's own dialogs can show. */
    static void letDialogsShow() {
        DialogHolder.INSTANCE.clear();
    }

    ActivityController<GWalletThungNgernQrActivity> qrScreen() throws Exception {
        MyQrTest.login(TourismPayTest.MOBILE, TourismPayTest.PIN);
        AppSession.setLoggedIn(true);
        ActivityController<GWalletThungNgernQrActivity> qr = Robolectric.buildActivity(GWalletThungNgernQrActivity.class, TourismQrPayStartTest.qrIntent()).setup();
        TextView walletId = qr.get().findViewById(R.id.tvGWalletId);
        AppRun.await(() -> walletId.getText().length() > 0);
        opened.add(qr);
        return qr;
    }
}
