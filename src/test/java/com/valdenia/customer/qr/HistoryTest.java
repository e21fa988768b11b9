/*
 * Tests of the transaction history screen, one tab per month, against the stub server. Each test
 * starts from a logged-in user with an account, set up through TransferTest. Entries come either
 * from a transfer in the app or from deposit(), which books them straight on the server through
 * AppRun.admin. monthTab polls the fragment of one tab until its text holds the expected words,
 * scrolling its list to the end on each round so later pages load.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.valdenia.customer.qr.views.activities.transaction.history.paotang.TransactionHistoryActivity;
import com.valdenia.customer.qr.views.activities.transaction.history.paotang.adapter.HistoryFragment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account's history, a month a tab, is what the server booked. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Before
    public void loggedIn() throws Exception {
        AppRun.server();
        TransferTest.loggedInWithAccount();
    }

    /** The text the history tab of the given month (0 = this month) shows once it has loaded. */
    static String monthTab(TransactionHistoryActivity history, int month, String expected) throws Exception {
        // If the wait fails, every fragment that has a view prints its arguments and text before
        // the error is thrown again, so the log shows what each tab held.
        try {
            return waitTab(history, month, expected);
        } catch (AssertionError e) {
            for (Fragment f : history.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null) {
                    System.out.println("tab " + f.getArguments() + ": " + AppRun.text(f.getView()));
                }
            }
            throw e;
        }
    }

    private static String waitTab(TransactionHistoryActivity history, int month, String expected) throws Exception {
        // Returning null from the lambda means not yet, and the search runs again; the text is
        // returned only once it holds the expected words.
        return AppRun.await(() -> {
            for (Fragment f : history.getSupportFragmentManager().getFragments()) {
                // The fragment is picked by its HISTORY_TAB_POSITION argument, and one whose view
                // isn't made yet is passed over.
                if (f instanceof HistoryFragment && f.getView() != null
                        && f.getArguments().getInt("HISTORY_TAB_POSITION") == month) {
                    // Scrolled to the end, where the next page loads.
                    RecyclerView list = f.getView().findViewById(R.id.recyclerViewTransactionHistory);
                    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                    String text = AppRun.text(f.getView());
                    // The text is read after scrolling, so it includes any page the scroll brought
                    // in.
                    return text.contains(expected) ? text : null;
                }
            }
            return null;
        });
    }

    @Test
    public void thisMonthShowsTheTransferAndLastMonthDoesNot() throws Exception {
        TransferTest.transferToReceipt("6000");

        TransactionHistoryActivity history = TransferTest.start(TransactionHistoryActivity.class, new Intent());
        // The 6000 transfer is expected as an outgoing amount written with a thousands separator.
        String thisMonth = monthTab(history, 0, "-6,000");
        assertTrue(thisMonth, thisMonth.contains("PP"));

        // Month 1 has no entries in this test, so its tab is awaited until it shows the
        // no-statement label.
        String lastMonth = monthTab(history, 1, history.getString(R.string.no_statement_label));
        assertFalse(lastMonth, lastMonth.contains("-6,000"));
    }

    /** Books a deposit on the user's account, on the given day (yyyyMMdd), as the bank would outside the app. */
    private static void deposit(String amount, String narrative, LocalDate day) throws Exception {
        // The amount goes in unquoted, as a JSON number, and the narrative is placed between
        // quotes as is.
        AppRun.admin("post", "{\"acctId\": \"0201234567\", \"amount\": " + amount + ", \"narrative\": \""
                + narrative + "\", \"transDt\": \"" + day.format(DateTimeFormatter.BASIC_ISO_DATE) + "\"}");
    }

    @Test
    public void lastMonthsTabPagesThroughThatMonthOnly() throws Exception {
        // One more entry last month than a page of the server's holds; the oldest comes on the second page.
        LocalDate lastMonth = LocalDate.now().minusMonths(1).withDayOfMonth(10);
        deposit("100", "Oldest sale", lastMonth);
        // With the oldest entry, last month holds 21 entries.
        for (int i = 0; i < 20; i++) {
            deposit("50", "Shop sale", lastMonth);
        }
        deposit("700", "Bonus", LocalDate.now());

        TransactionHistoryActivity history = TransferTest.start(TransactionHistoryActivity.class, new Intent());
        String thisMonth = monthTab(history, 0, "Bonus");
        // This month's tab must hold neither last month's sales nor the oldest one.
        assertFalse(thisMonth, thisMonth.contains("sale"));

        TabLayout tabs = history.findViewById(R.id.tabLayoutHistory);
        // The tab layout's first child holds the tab views; its child 1 is the second tab, last
        // month.
        AppRun.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        // Oldest sale is booked first, so it comes on the second page, which loads only through
        // waitTab's scroll to the end.
        String last = monthTab(history, 1, "Oldest sale");
        assertTrue(last, last.contains("Shop sale"));
        assertFalse(last, last.contains("Bonus"));
    }
}
