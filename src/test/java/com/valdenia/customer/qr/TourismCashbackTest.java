/*
 * Starts the stub server, logs the tourism payer in, opens the cashback screen and checks that its
 * spent and cashback totals match the server's figures, with a thousands separator as in 1,200.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.valdenia.customer.qr.views.activities.tourism.campaign.cashback.TourismCashBackDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cashback screen shows what the tourism wallet spent and earned on the server. */
@RunWith(RobolectricTestRunner.class)
public class TourismCashbackTest {

    @Test
    public void cashbackScreenShowsTheServersState() throws Exception {
        AppRun.server();
        MyQrTest.login(TourismPayTest.MOBILE, TourismPayTest.PIN);
        TourismCashBackDetailsActivity screen = Robolectric.buildActivity(TourismCashBackDetailsActivity.class).setup().get();

        TextView spent = screen.findViewById(R.id.tvTotalSpent);
        // The totals arrive after the screen is set up, so the test waits for the spent label to
        // be filled before reading it and the cashback label.
        AppRun.await(() -> spent.getText().length() > 0);
        assertEquals("1,200", spent.getText().toString());
        assertEquals("480", ((TextView) screen.findViewById(R.id.tvTotalCashback)).getText().toString());
    }
}
