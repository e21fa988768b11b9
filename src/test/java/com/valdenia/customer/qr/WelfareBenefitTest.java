/*
 * Follows a welfare card from the welfare home into its benefits list and then into one benefit's
 * history, after an admin call on the stub server has taken a payment from the card. The benefit
 * row must show the reduced allowance (300 less 50 gives 250), and the history must show the shop
 * with a -50 entry, so both screens are checked against server state. Each screen is started from
 * the intent the one before it fired, so a failure early on stops every later step. Last, home's
 * History button must open the same benefits screen for the same card.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.valdenia.customer.qr.views.activities.home.HomeActivity;
import com.valdenia.customer.qr.views.activities.transaction.history.welfare.TutorialHistoryActivity;
import com.valdenia.customer.qr.views.activities.transaction.history.welfare.WelfareTransactionHistoryActivity;
import com.valdenia.customer.qr.views.activities.welfare.benefit.WelfareBenefitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the welfare home, the card's benefits and a benefit's history show what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class WelfareBenefitTest {

    @Test
    public void benefitsAndHistoryShowServerState() throws Exception {
        // welfareHome logs in, adds the test card and waits for the welfare layout, so this home
        // already holds the card.
        HomeActivity home = WelfareCardTest.welfareHome();
        // The welfare home lists the card's latest entries.
        AppRun.await(() -> AppRun.text(home.getWindow().getDecorView()).contains("Grocery allowance"));
        // A shop takes 50.00 of the grocery allowance (300.00) from the card.
        AppRun.admin("welfare/pay", "{\"cardNumber\":\"" + WelfareCardTest.CARD
                + "\",\"benefitId\":\"B01\",\"amount\":\"50\",\"shop\":\"Corner Shop\"}");

        AppRun.tap(home.findViewById(R.id.welfareLayout));
        Intent toBenefits = AppRun.nextActivity(home);
        assertEquals(WelfareBenefitActivity.class.getName(), toBenefits.getComponent().getClassName());
        WelfareBenefitActivity benefits = WelfareCardTest.start(WelfareBenefitActivity.class, toBenefits);
        RecyclerView list = benefits.findViewById(R.id.benefitRecyclerView);
        // The wait only yields a value once the screen text contains Transport, taken as the sign
        // that the list has loaded; it then returns the text of row 0.
        String grocery = AppRun.await(() -> {
            String t = AppRun.text(benefits.getWindow().getDecorView());
            return t.contains("Transport") ? AppRun.text(list.findViewHolderForAdapterPosition(0).itemView) : null;
        });
        // Matching 250 between newlines keeps a value that merely contains those digits, such as
        // 2500, from passing.
        assertTrue(grocery, grocery.startsWith("Grocery allowance\n") && grocery.contains("\n250\n"));

        // Row 0 first opens a tutorial screen, and tapping its image leads on to the history
        // itself.
        AppRun.tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent toTutorial = AppRun.nextActivity(benefits);
        assertEquals(TutorialHistoryActivity.class.getName(), toTutorial.getComponent().getClassName());
        TutorialHistoryActivity tutorial = WelfareCardTest.start(TutorialHistoryActivity.class, toTutorial);
        AppRun.tap(tutorial.findViewById(R.id.imgHistoryTutorial));
        WelfareTransactionHistoryActivity history = WelfareCardTest.start(WelfareTransactionHistoryActivity.class,
                AppRun.nextActivity(tutorial));
        // The history is checked only after the Corner Shop payment has loaded from the server.
        String rows = AppRun.await(() -> {
            String t = AppRun.text(history.getWindow().getDecorView());
            return t.contains("Corner Shop") ? t : null;
        });
        assertTrue(rows, rows.contains("Corner Shop\n") && rows.contains("\n-50\n"));

        // Home's History button opens the card's benefits, whose rows open each benefit's history.
        AppRun.tap(home.findViewById(R.id.btnHistory));
        Intent toHistory = AppRun.nextActivity(home);
        assertEquals(WelfareBenefitActivity.class.getName(), toHistory.getComponent().getClassName());
        // The History path must carry the number the card was added with.
        assertEquals(WelfareCardTest.CARD, toHistory.getStringExtra("EXTRA_CARD_NUMBER"));
    }
}
