/*
 * Runs the student-loan flows from home against the server through AppRun. The app's own use cases
 * log in and accept the fund's terms, and home's switch sheet then opens the loan screens. Each
 * screen a screen starts is built with next, and click waits three seconds before each tap because
 * the app's buttons ignore taps that come close together. The results are checked on screen and in
 * the server's state JSON, through the loan and account lookups. Payments take money from the
 * shared ACCOUNT, so the expected balances are worked out from its 15000 start.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AcceptTermStudentLoanContent;
import android.app.AppSession;
import android.app.DialogHolder;
import android.app.RetryWithDelay;
import android.app.ServiceFactory;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.valdenia.customer.qr.customs.pin.PinLockView;
import com.valdenia.customer.qr.views.activities.home.HomeActivity;
import com.valdenia.customer.qr.views.activities.student.loan.info.StudentLoanInfoActivity;
import com.valdenia.customer.qr.views.activities.student.loan.info.detail.StudentLoanInfoDetailActivity;
import com.valdenia.customer.qr.views.activities.student.loan.info.card.StudentLoanCardCloseFragment;
import com.valdenia.customer.qr.views.activities.student.loan.info.card.StudentLoanCardGraduateFragment;
import com.valdenia.customer.qr.views.activities.student.loan.info.card.StudentLoanCardNotGraduateFragment;
import com.valdenia.customer.qr.views.activities.student.loan.term.StudentLoanTermConditionActivity;
import com.valdenia.customer.qr.views.activities.topup.payment.studentloan.StudentLoanPaymentOptionActivity;
import com.valdenia.customer.qr.views.activities.topup.payment.studentloan.confirm.StudentLoanConfirmActivity;
import com.valdenia.customer.qr.views.activities.topup.payment.studentloan.confirm.StudentLoanConfirmPinActivity;
import com.valdenia.customer.qr.views.activities.topup.payment.studentloan.receipt.StudentLoanReceiptActivity;
import com.valdenia.customer.qr.views.activities.topup.payment.studentloan.submit.StudentLoanSubmitActivity;

import java.math.BigDecimal;
import java.time.Duration;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A borrower accepts the loan terms and sees the server's loans and statement. */
@RunWith(RobolectricTestRunner.class)
public class StudentLoanTest {
    /**
     * Citizen id, user and account number of the borrower the server is started with. Every test
     * except customerWithNoLoanIsToldSo uses them.
     */
    static final String USER = "0812345678", CITIZEN = "1101700203450", ACCOUNT = "0201234567";
    /**
     * The shared retry argument for each use-case call in this class, built once with a zero first
     * argument and the computation scheduler.
     */
    static final RetryWithDelay NO_RETRY = new RetryWithDelay(0, 1, TimeUnit.SECONDS, Schedulers.computation());

    /** Logs the user in with the app's own PIN call, as the login screen does before home. */
    static StubServer login(String user, String pin) throws Exception {
        StubServer server = AppRun.server();
        // Caches the user as registered, as the login screen would, before the PIN call runs.
        AppSession.setCachedUserId(user);
        AppSession.setRegistered(true);
        first(ServiceFactory.Companion.createVerifyPinUseCase().setPin(pin).setUserId(user).buildObservable(NO_RETRY, 30));
        return server;
    }

    /** The first value of an app call; the main looper runs meanwhile. */
    static <T> T first(Observable<T> call) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        // Both the value and the error go into the same reference. Afterwards, a Throwable tells
        // the two apart.
        call.subscribe(result::set, result::set);
        // The wait lasts until the reference holds something, while the main looper keeps running
        // the app's posted work.
        Object value = AppRun.await(result::get);
        // A failed call fails the test, with the error as its message.
        if (value instanceof Throwable) throw new AssertionError(value);
        @SuppressWarnings("unchecked") T t = (T) value;
        return t;
    }

    /** Home's switch sheet, "Student loan": home asks the server for the loans and opens the screen it chooses. */
    static void tapStudentLoan(HomeActivity home) throws Exception {
        AppRun.tap(home.findViewById(R.id.btnSwitchHome));
        // The wait lasts until a DialogFragment with a built view is in home's fragments; the
        // sheet is created asynchronously after the tap.
        android.support.v4.app.DialogFragment sheet = AppRun.await(() -> (android.support.v4.app.DialogFragment)
                home.getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof android.support.v4.app.DialogFragment && f.getView() != null)
                        .findFirst().orElse(null));
        RecyclerView others = sheet.getView().findViewById(R.id.accountOtherRecyclerView);
        // The sheet's rows are scanned for the "Student loan" text. null keeps the wait going
        // until the row has been laid out.
        AppRun.tap(AppRun.await(() -> {
            for (int i = 0; i < others.getChildCount(); i++) {
                if (AppRun.text(others.getChildAt(i)).contains("Student loan")) return others.getChildAt(i);
            }
            return null;
        }));
    }

    /** The loan screen as a borrower who accepted the fund's terms reaches it from home. */
    static StudentLoanInfoActivity loansFromHome() throws Exception {
        HomeActivity home = HomeTest.openHome();
        // The terms are accepted through the app's use case with the CITIZEN id and "1". As a
        // result, home opens the loan screen directly and skips the terms screen.
        first(ServiceFactory.Companion.getAcceptTermStudentLoanUseCase()
                .setBody(new AcceptTermStudentLoanContent(CITIZEN, "1")).buildObservable(NO_RETRY, 30));
        tapStudentLoan(home);
        // The caller must get the loan info screen, not the terms screen.
        return next(home, StudentLoanInfoActivity.class);
    }

    @Test
    public void borrowerAcceptsTermsAndSeesLoansAndStatement() throws Exception {
        StubServer server = AppRun.server();
        HomeActivity home = HomeTest.openHome();
        tapStudentLoan(home);
        StudentLoanTermConditionActivity terms = next(home, StudentLoanTermConditionActivity.class);

        // Accepting the terms records consent on the server, which the state check below reads as
        // loanConsent keyed by CITIZEN.
        AppRun.tap(terms.findViewById(R.id.btnAccept));
        Intent next = AppRun.nextActivity(terms);

        assertEquals(StudentLoanInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.stateJson().replaceAll("\\s", "").contains("\"loanConsent\":{\"" + CITIZEN + "\":\"1\"}"));
        StudentLoanInfoActivity info = Robolectric.buildActivity(StudentLoanInfoActivity.class, next).setup().get();
        // The wait lasts until the screen text contains this string, which shows the loans have
        // loaded, and the full text is returned for printing.
        String shown = AppRun.await(() -> {
            String t = AppRun.text(info.getWindow().getDecorView());
            return t.contains("ชำระเงินกู้") ? t : null;
        });
        System.out.println(shown);
        assertTrue(shown, shown.contains("1000245678"));
    }

    /** The borrower pays the instalment due from the loan screen and gets a receipt. */
    @Test
    public void payingNextInstalmentLowersOutstandingAndShowsReceipt() throws Exception {
        StubServer server = AppRun.server();
        StudentLoanInfoActivity info = loansFromHome();

        click(info.findViewById(R.id.btnStudentLoanPayment));
        StudentLoanPaymentOptionActivity options = next(info, StudentLoanPaymentOptionActivity.class);
        RecyclerView list = options.findViewById(R.id.studenLoanRecyclerView);
        // The first payment option is the instalment due. Its row is awaited until the list lays
        // it out.
        click(AppRun.await(() -> list.findViewHolderForAdapterPosition(0)).itemView);
        StudentLoanSubmitActivity submit = next(options, StudentLoanSubmitActivity.class);
        // The amount field arrives pre-filled with the instalment, 4,800.
        assertEquals("4,800", ((EditText) submit.findViewById(R.id.etTransferInput)).getText().toString());
        click(submit.findViewById(R.id.btnTransferConfirm));
        StudentLoanConfirmActivity confirm = next(submit, StudentLoanConfirmActivity.class);
        // Within the user's no-PIN limit the server asks for no PIN: a short countdown, then the payment.
        click(confirm.findViewById(R.id.btnConfirmPayment));
        // This payment goes straight to the receipt, with no PIN screen in between.
        StudentLoanReceiptActivity receipt = next(confirm, StudentLoanReceiptActivity.class);

        String shown = AppRun.text(receipt.getWindow().getDecorView());
        assertTrue(shown, shown.contains("4,800") && shown.contains("1000245678"));
        JsonObject loan = loan(server, "1000245678");
        assertEquals(new BigDecimal("43680.00"), loan.get("principle").getAsBigDecimal().setScale(2));
        // The payment adds a second statement line to the loan. In amountBelowMinimumIsRefused
        // there is still one line.
        assertEquals(2, loan.getAsJsonArray("statements").size());
        // The balance is 15000 − 4800 = 10200.
        assertEquals(new BigDecimal("10200.00"), account(server, ACCOUNT).get("balance").getAsBigDecimal().setScale(2));
    }

    /** Rules: each loan's state has its own card (repaying, studying, closed), a closed loan can't be paid; a card opens its details. */
    @Test
    public void eachCardStateHasItsOwnView() throws Exception {
        AppRun.server();
        StudentLoanInfoActivity info = loansFromHome();
        ViewPager cards = info.findViewById(R.id.studentLoanCardViewPager);
        View pay = info.findViewById(R.id.btnStudentLoanPayment);
        Class<?>[] views = {StudentLoanCardGraduateFragment.class, StudentLoanCardNotGraduateFragment.class, StudentLoanCardCloseFragment.class};
        // Each flag gives, for the same page, whether the payment button is enabled. The closed
        // loan is the only one that can't be paid.
        boolean[] payable = {true, true, false};
        String[] account = {"1000245678", "1000245690", "1000245701"};

        for (int page = 0; page < 3; page++) {
            cards.setCurrentItem(page);
            // One second of idle lets the pager settle on the page and the payment button's state
            // update.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // instantiateItem is used to fetch the card fragment shown for the page.
            Fragment card = (Fragment) cards.getAdapter().instantiateItem(cards, page);
            assertEquals(views[page], card.getClass());
            assertEquals(account[page], ((TextView) card.getView().findViewById(R.id.accountStudentLoanCard)).getText().toString());
            assertEquals(payable[page], pay.isEnabled());
        }
        // The studying loan has no instalment due yet; its payment tab shows that with the loan's info.
        cards.setCurrentItem(1);
        ViewPager tabs = info.findViewById(R.id.studentLoanInfoPager);
        View payments = ((Fragment) tabs.getAdapter().instantiateItem(tabs, 0)).getView();
        // With the studying card selected, the first tab of the info pager must show its info
        // layout and text.
        AppRun.await(() -> payments.findViewById(R.id.infoLayout).isShown() && payments.findViewById(R.id.tvInfo).isShown());

        cards.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment repaying = (Fragment) cards.getAdapter().instantiateItem(cards, 0);
        // Tapping the repaying card's view opens the detail screen for that loan.
        click(repaying.getView().findViewById(R.id.stdInfoCardView));
        StudentLoanInfoDetailActivity detail = next(info, StudentLoanInfoDetailActivity.class);
        String shown = AppRun.text(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("1000245678") && shown.contains("48,000"));
    }

    /** Rules: a zero amount is stopped on the phone, one below the fund's minimum by the server; nothing is paid. */
    @Test
    public void amountBelowMinimumIsRefused() throws Exception {
        StubServer server = AppRun.server();
        StudentLoanSubmitActivity submit = amountOfOwnChoice();
        EditText amount = submit.findViewById(R.id.etTransferInput);
        // The amount field starts empty for an amount of the borrower's own choice.
        assertEquals("", amount.getText().toString());
        // Closes the signature warning so the amount dialogs below can show.
        DialogHolder.INSTANCE.dismiss();

        AppRun.fill(amount, "0");
        click(submit.findViewById(R.id.btnTransferConfirm));
        // Zero is caught on the phone. The dialog is dismissed and the holder cleared, so the next
        // dialog is not held back.
        AppRun.dialogWith(submit.getString(R.string.DIALOG_DESC_AMOUNT_IS_ZERO)).dismiss();
        DialogHolder.INSTANCE.clear();
        AppRun.fill(amount, "50");
        click(submit.findViewById(R.id.btnTransferConfirm));
        // 50 passes the phone's check but is refused by the server with its code.
        AppRun.dialogWith("[SL0004]");

        assertNull(shadowOf(submit).getNextStartedActivity());
        // No payment was made: the balance is still 15000, and the loan still has one statement.
        assertEquals(new BigDecimal("15000.00"), account(server, ACCOUNT).get("balance").getAsBigDecimal().setScale(2));
        assertEquals(1, loan(server, "1000245678").getAsJsonArray("statements").size());
    }

    /** Rule: a payment above the no-PIN limit asks for the PIN before it is paid. */
    @Test
    public void paymentOverNoPinLimitAsksForPin() throws Exception {
        StubServer server = AppRun.server();
        StudentLoanSubmitActivity submit = amountOfOwnChoice();
        // 6000 is above the no-PIN limit, so confirming leads to the PIN screen instead of the
        // receipt.
        AppRun.fill(submit.findViewById(R.id.etTransferInput), "6000");
        click(submit.findViewById(R.id.btnTransferConfirm));
        StudentLoanConfirmActivity confirm = next(submit, StudentLoanConfirmActivity.class);
        click(confirm.findViewById(R.id.btnConfirmPayment));
        StudentLoanConfirmPinActivity pin = next(confirm, StudentLoanConfirmPinActivity.class);
        AppRun.pin(pin.findViewById(R.id.studentLoanConfirmPinView), "135790");
        next(pin, StudentLoanReceiptActivity.class);

        assertEquals(new BigDecimal("42480.00"), loan(server, "1000245678").get("principle").getAsBigDecimal().setScale(2));
        // The balance is 15000 − 6000 = 9000.
        assertEquals(new BigDecimal("9000.00"), account(server, ACCOUNT).get("balance").getAsBigDecimal().setScale(2));
    }

    /** The amount screen for a loan payment of the borrower's own amount (the option "ระบุเอง"). */
    static StudentLoanSubmitActivity amountOfOwnChoice() throws Exception {
        StudentLoanInfoActivity info = loansFromHome();
        click(info.findViewById(R.id.btnStudentLoanPayment));
        StudentLoanPaymentOptionActivity options = next(info, StudentLoanPaymentOptionActivity.class);
        RecyclerView list = options.findViewById(R.id.studenLoanRecyclerView);
        // Scrolling first makes row 2 get laid out. findViewHolderForAdapterPosition gives null
        // for a row with no view, so the wait would not end.
        list.scrollToPosition(2);
        click(AppRun.await(() -> list.findViewHolderForAdapterPosition(2)).itemView);
        return next(options, StudentLoanSubmitActivity.class);
    }

    /** Rule: someone with no loan at the fund is told so by home, and no loan screen opens. */
    @Test
    public void customerWithNoLoanIsToldSo() throws Exception {
        AppRun.server();
        // This user has no loan at the fund.
        HomeActivity home = HomeTest.openHome(MyQrTest.login("0898765432", "246802"));
        // The tester closes the signature warning, which would hold back home's own dialog.
        DialogHolder.INSTANCE.dismiss();

        tapStudentLoan(home);

        AppRun.dialogWith(home.getString(R.string.DIALOG_EDU_DESC));
        // Every intent home started is drained, and none may be a student-loan screen.
        for (Intent started = shadowOf(home).getNextStartedActivity(); started != null; started = shadowOf(home).getNextStartedActivity()) {
            assertFalse(started.getComponent().getClassName(), started.getComponent().getClassName().contains("student.loan"));
        }
    }

    /** A tap, a few seconds after the screen opened (the app's buttons ignore taps close together). */
    static void click(View view) {
        // Three seconds of idle before the tap get past the app's window for ignoring taps that
        // come close together.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRun.tap(view);
    }

    /** Starts the screen that the given one opened, once it opens one. */
    static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> screen) throws Exception {
        Intent intent = AppRun.nextActivity(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Fails if the started screen is not the expected class. Otherwise the screen is built
        // through setup and returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static JsonObject loan(StubServer server, String acctNo) {
        // The server state is parsed again on each call, so the values reflect the latest
        // payments. The loans are searched by account number.
        for (JsonElement e : new JsonParser().parse(server.stateJson()).getAsJsonObject().getAsJsonArray("loans")) {
            if (e.getAsJsonObject().get("acctNo").getAsString().equals(acctNo)) return e.getAsJsonObject();
        }
        // A missing loan fails the test instead of returning null.
        throw new AssertionError("no loan " + acctNo);
    }

    static JsonObject account(StubServer server, String acctId) {
        // The accounts are searched by id in freshly parsed state. A missing account fails the
        // test.
        for (JsonElement e : new JsonParser().parse(server.stateJson()).getAsJsonObject().getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("acctId").getAsString().equals(acctId)) return e.getAsJsonObject();
        }
        throw new AssertionError("no account " + acctId);
    }
}
