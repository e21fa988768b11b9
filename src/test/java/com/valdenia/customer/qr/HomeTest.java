package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valdenia.customer.qr.views.activities.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After login, home shows the wallet and its balance as the server holds them. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Logs the seeded user in with the PIN; returns the intent for the home screen that login starts. */
    static Intent logIn() throws Exception {
        Intent next = MyQrTest.login("0812345678", "135790");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Logs in and opens home once it shows the balance, with the first-visit coach page tapped away. */
    static HomeActivity openHome() throws Exception {
        return openHome(logIn());
    }

    /** Home from login's intent, once it shows the balance, with the first-visit coach page tapped away. */
    static HomeActivity openHome(Intent toHome) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        AppRun.await(() -> {
            TextView balance = home.findViewById(R.id.tvBalance);
            return balance != null && balance.getText().length() > 0;
        });
        View coach = home.findViewById(R.id.imgTutorial);
        if (coach.getVisibility() == View.VISIBLE) {
            AppRun.tap(AppRun.await(() -> coach.getHeight() > 0 ? coach : null));
        }
        return home;
    }

    @Test
    public void homeShowsServerBalance() throws Exception {
        AppRun.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeTest.logIn()).setup().get();
        TextView balance = AppRun.await(() -> {
            TextView v = home.findViewById(R.id.tvBalance);
            return v != null && v.getText().length() > 0 ? v : null;
        });
        assertEquals("15,000", balance.getText().toString());

        // The first visit shows the coach page over home; a tap closes it.
        View coach = home.findViewById(R.id.imgTutorial);
        assertEquals(View.VISIBLE, coach.getVisibility());
        AppRun.tap(coach);
        String shown = AppRun.await(() -> {
            String text = AppRun.text(home.getWindow().getDecorView());
            return text.contains("Salary") ? text : null;
        });
        assertTrue(shown, shown.contains("15,000"));
        assertTrue(shown, shown.contains("XXX-X-XX456-7"));
        assertTrue(shown, shown.contains("Somchai J."));
    }

    @Test
    public void menusFollowTheWalletKind() throws Exception {
        AppRun.server();
        HomeActivity home = openHome();

        // A bank account home: the card menu with cardless withdrawal, no tourism benefit widget.
        String shown = AppRun.text(home.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Cardless withdrawal"));
        assertEquals(View.GONE, home.findViewById(R.id.benefitWidget).getVisibility());
        assertTrue(home.findViewById(R.id.btnHomeTransfer).isEnabled());

        // The switch lists the bank account and offers a tourism wallet, with the student loan below.
        AppRun.tap(home.findViewById(R.id.btnSwitchHome));
        android.support.v4.app.DialogFragment sheet = AppRun.await(() -> (android.support.v4.app.DialogFragment)
                home.getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof android.support.v4.app.DialogFragment && f.getView() != null)
                        .findFirst().orElse(null));
        RecyclerView wallets = sheet.getView().findViewById(R.id.accountRecyclerView);
        RecyclerView others = sheet.getView().findViewById(R.id.accountOtherRecyclerView);
        String listed = AppRun.await(() -> HomeTest.rowWith(wallets, "Tourism card") != null ? AppRun.text(wallets) : null);
        assertTrue(listed, listed.contains("Bank account"));
        assertFalse(listed, listed.contains("Welfare card"));
        assertTrue(AppRun.await(() -> HomeTest.rowWith(others, "Student loan")) != null);
    }

    /** The row of a list whose text contains the given words, once the list shows it. */
    static View rowWith(RecyclerView list, String words) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppRun.text(row).contains(words)) {
                return row;
            }
        }
        return null;
    }
}
