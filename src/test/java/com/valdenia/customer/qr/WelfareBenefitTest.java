package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.valdenia.customer.qr.views.activities.transaction.history.welfare.TutorialHistoryActivity;
import com.valdenia.customer.qr.views.activities.transaction.history.welfare.WelfareTransactionHistoryActivity;
import com.valdenia.customer.qr.views.activities.welfare.benefit.WelfareBenefitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J25: the card's benefits and a benefit's history show what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class WelfareBenefitTest {

    @Test
    public void benefitsAndHistoryShowServerState() throws Exception {
        StubServer server = WelfareCardTest.loggedIn();
        WelfareCardTest.addCard(server);
        // A shop takes 50.00 of the grocery allowance (300.00) from the card.
        AppRun.admin("welfare/pay", "{\"cardNumber\":\"" + WelfareCardTest.CARD
                + "\",\"benefitId\":\"B01\",\"amount\":\"50\",\"shop\":\"Corner Shop\"}");

        WelfareBenefitActivity benefits = WelfareCardTest.start(WelfareBenefitActivity.class, new Intent()
                .putExtra("EXTRA_CARD_NUMBER", WelfareCardTest.CARD).putExtra("EXTRA_ACCOUNT_NUMBER", "0201234567"));
        String shown = AppRun.await(() -> {
            String t = AppRun.text(benefits.getWindow().getDecorView());
            return t.contains("Transport") ? t : null;
        });
        assertTrue(shown, shown.contains("Grocery allowance\n250\n") && shown.contains("Transport\n500\n"));

        RecyclerView list = benefits.findViewById(R.id.benefitRecyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toTutorial = AppRun.nextActivity(benefits);
        assertEquals(TutorialHistoryActivity.class.getName(), toTutorial.getComponent().getClassName());
        TutorialHistoryActivity tutorial = WelfareCardTest.start(TutorialHistoryActivity.class, toTutorial);
        tutorial.findViewById(R.id.imgHistoryTutorial).performClick();
        Intent toHistory = AppRun.nextActivity(tutorial);
        WelfareTransactionHistoryActivity history = WelfareCardTest.start(WelfareTransactionHistoryActivity.class, toHistory);
        String rows = AppRun.await(() -> {
            String t = AppRun.text(history.getWindow().getDecorView());
            return t.contains("Corner Shop") ? t : null;
        });

        assertTrue(rows, rows.contains("Corner Shop\n-50\n"));
    }
}
