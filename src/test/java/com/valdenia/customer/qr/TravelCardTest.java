/*
 * Drives the travel card screens under Robolectric against the stub server. It covers opening the
 * card list from home, accepting the terms and linking a funding account, and buying or selling a
 * currency at the stub's rates. Static helpers prepare what the screens need. linkedCard calls the
 * app's own services to accept the terms and link the account without the UI, and submitScreen
 * opens the amount screen directly for one currency. card and pocket read the card's state back
 * from the stub. Login and navigation are borrowed from HomeTest, MyQrTest and StudentLoanTest.
 * Each test checks the money moved, or not moved, in the stub's account and in the card's currency
 * pockets.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogHolder;
import android.app.MccAcceptConsentFlagCardRequestModel;
import android.app.MccRegisterAccountRequestModel;
import android.app.MccRegisterAccountService;
import android.app.MyCardItemModel;
import android.app.ServiceFactory;
import android.app.ServiceRequest;
import android.content.Intent;
import android.os.Looper;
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
import com.valdenia.customer.qr.views.activities.mcc.confirm.MccConfirmActivity;
import com.valdenia.customer.qr.views.activities.mcc.consent.MccConsentActivity;
import com.valdenia.customer.qr.views.activities.mcc.landing.MccLandingPageActivity;
import com.valdenia.customer.qr.views.activities.mcc.mycard.MccMyCardsActivity;
import com.valdenia.customer.qr.views.activities.mcc.mycard.MccMyCardsDetailActivity;
import com.valdenia.customer.qr.views.activities.mcc.receipt.MccReceiptActivity;
import com.valdenia.customer.qr.views.activities.mcc.submit.MccSubmitActivity;

import java.math.BigDecimal;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The travel card list, its terms and funding account, and currency exchange. */
@RunWith(RobolectricTestRunner.class)
public class TravelCardTest {
    /**
     * The card in the stub's state; the list is awaited until its last four digits, 6677, appear.
     */
    static final String CARD = "5411223344556677";

    /** Home's card menu, "Travel card": the card list. */
    static MccMyCardsActivity cardsFromHome(HomeActivity home) throws Exception {
        // The card list opens from home's menu row, and StudentLoanTest.next returns it as the
        // given activity class.
        AppRun.tap(home.findViewById(R.id.travelCardLayout));
        return StudentLoanTest.next(home, MccMyCardsActivity.class);
    }

    /** The user logged in, with home open (it leaves its bank account selected). */
    static StubServer loggedIn() throws Exception {
        StubServer server = AppRun.server();
        HomeTest.openHome();
        return server;
    }

    @Test
    public void consentAndLinkingMakeTheListedCardUsable() throws Exception {
        StubServer server = AppRun.server();
        MccMyCardsActivity cards = cardsFromHome(HomeTest.openHome());
        RecyclerView list = cards.findViewById(R.id.recyclerViewMyCards);
        // Here await waits on a value: the lambda returns the list once its text holds 6677, and
        // null until then.
        AppRun.await(() -> AppRun.text(list).contains("6677") ? list : null);

        StudentLoanTest.click(AppRun.await(() -> list.findViewHolderForAdapterPosition(0)).itemView);
        // With the card not linked yet, tapping it leads to the terms screen first.
        MccConsentActivity consent = StudentLoanTest.next(cards, MccConsentActivity.class);
        StudentLoanTest.click(consent.findViewById(R.id.btnMccConsentAccept));
        MccLandingPageActivity landing = StudentLoanTest.next(consent, MccLandingPageActivity.class);

        // The landing page fills in balances after it opens, so its text is awaited until JPY
        // appears and then kept for the checks.
        String shown = AppRun.await(() -> {
            String t = AppRun.text(landing.getWindow().getDecorView());
            return t.contains("JPY") ? t : null;
        });
        // Each currency code is followed on its own line by its amount, so the newlines check that
        // USD holds 120 and JPY holds 15,000.
        assertTrue(shown, shown.contains("USD\n120\n") && shown.contains("JPY\n15,000\n"));
        JsonObject card = card(server, CARD);
        // Accepting on screen stored consent version 1 and linked StudentLoanTest.ACCOUNT, the
        // account home left selected.
        assertEquals("1", card.get("consentVersion").getAsString());
        assertEquals(StudentLoanTest.ACCOUNT, card.get("linkedAccount").getAsString());
    }

    static JsonObject card(StubServer server, String cardNo) {
        // Reads the card straight from the stub's travelCards; an unknown number fails the test.
        for (JsonElement e : new JsonParser().parse(server.stateJson()).getAsJsonObject().getAsJsonArray("travelCards")) {
            if (e.getAsJsonObject().get("cardNo").getAsString().equals(cardNo)) return e.getAsJsonObject();
        }
        throw new AssertionError("no card " + cardNo);
    }

    /** Buying dollars moves baht from the account to the card's pocket at the quoted rate. */
    @Test
    public void exchangeMovesMoneyAtTheQuotedRate() throws Exception {
        StubServer server = AppRun.server();
        HomeActivity home = HomeTest.openHome();
        // The card is linked through the services first, so the list row opens the landing page
        // directly, without the terms screen of the test above.
        linkedCard();
        MccMyCardsActivity cards = cardsFromHome(home);
        RecyclerView list = cards.findViewById(R.id.recyclerViewMyCards);
        AppRun.await(() -> AppRun.text(list).contains("6677") ? list : null);
        StudentLoanTest.click(AppRun.await(() -> list.findViewHolderForAdapterPosition(0)).itemView);
        MccLandingPageActivity landing = StudentLoanTest.next(cards, MccLandingPageActivity.class);
        RecyclerView currencies = landing.findViewById(R.id.recyclerViewMccLanding);
        AppRun.await(() -> AppRun.text(currencies).contains("USD") ? currencies : null);

        StudentLoanTest.click(AppRun.await(() -> currencies.findViewHolderForAdapterPosition(0)).itemView);
        MccSubmitActivity submit = StudentLoanTest.next(landing, MccSubmitActivity.class);
        TextView quote = submit.findViewById(R.id.tvExchangeAmount);
        // Waits for the rate, which appears as 34.6 in the screen text, before an amount is typed.
        AppRun.await(() -> AppRun.text(submit.getWindow().getDecorView()).contains("34.6") ? submit : null);
        AppRun.fill(submit.findViewById(R.id.etAmount), "3465");
        // 3,465 baht at 34.65 a dollar gives 100 dollars, quoted as soon as the amount is filled
        // in.
        assertEquals("100", quote.getText().toString());
        StudentLoanTest.click(submit.findViewById(R.id.btnMccSubmit));
        MccConfirmActivity confirm = StudentLoanTest.next(submit, MccConfirmActivity.class);
        AppRun.pin(confirm.findViewById(R.id.transferConfirmPinView), "135790");
        MccReceiptActivity receipt = StudentLoanTest.next(confirm, MccReceiptActivity.class);

        String shown = AppRun.text(receipt.getWindow().getDecorView());
        assertTrue(shown, shown.contains("3,465"));
        // 15,000 - 3,465 = 11,535. setScale(2) is needed because BigDecimal.equals also compares
        // scale, so 11535.0 would not equal 11535.00.
        assertEquals(new BigDecimal("11535.00"), StudentLoanTest.account(server, StudentLoanTest.ACCOUNT).get("balance").getAsBigDecimal().setScale(2));
        // The USD pocket held 120, as the landing page showed, and gains the 100 bought.
        assertEquals(new BigDecimal("220.00"), pocket(server, "USD"));
    }

    /** Rule: a customer with no travel card gets one row that opens the card's details page. */
    @Test
    public void customerWithoutCardIsShownTheCardDetails() throws Exception {
        AppRun.server();
        HomeActivity home = HomeTest.openHome(MyQrTest.login("0898765432", "246802"));
        MccMyCardsActivity cards = cardsFromHome(home);
        RecyclerView list = cards.findViewById(R.id.recyclerViewMyCards);

        StudentLoanTest.click(AppRun.await(() -> list.findViewHolderForAdapterPosition(0)).itemView);

        StudentLoanTest.next(cards, MccMyCardsDetailActivity.class);
        // The list holds that single row and nothing more.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Rules: more than the account holds is stopped on the phone; a currency the bank doesn't sell is refused. */
    @Test
    public void amountOverBalanceAndUnknownCurrencyAreRefused() throws Exception {
        StubServer server = loggedIn();
        // 20,000 is more than the 15,000 the account holds, so the phone refuses before calling
        // the stub.
        MccSubmitActivity submit = submitScreen(linkedCard(), "USD");
        AppRun.fill(submit.findViewById(R.id.etAmount), "20000");
        StudentLoanTest.click(submit.findViewById(R.id.btnMccSubmit));
        AppRun.dialogWith(submit.getString(R.string.DIALOG_DESC_AMOUNT_IS_OVER_BALANCE));
        assertNull(shadowOf(submit).getNextStartedActivity());

        // Cleared so that the next screen's error dialog can show.
        DialogHolder.INSTANCE.clear();
        // For GBP the rate load itself is refused. submitScreen returns once a dialog with a
        // bracketed code shows, so no amount is typed.
        submitScreen(linkedCard(), "GBP");
        AppRun.dialogWith("[MC0002]");
        // Neither attempt moved any money.
        assertEquals(new BigDecimal("15000.00"), StudentLoanTest.account(server, StudentLoanTest.ACCOUNT).get("balance").getAsBigDecimal().setScale(2));
    }

    /** Rule: selling dollars quotes the baht at the bank's buying rate, to the cent (100 x 34.05). */
    @Test
    public void sellingQuoteIsExactToTheCent() throws Exception {
        loggedIn();
        MccSubmitActivity submit = submitScreen(linkedCard(), "USD");
        // Tapped before the amount, so the quote is made in the selling direction.
        AppRun.tap(submit.findViewById(R.id.icMccChange));
        AppRun.fill(submit.findViewById(R.id.etAmount), "100");
        // 100 x 34.05 = 3,405, shown without decimals.
        assertEquals("3,405", ((TextView) submit.findViewById(R.id.tvExchangeAmount)).getText().toString());
    }

    /** Rule: when the bank moves its rate after the quote, confirming is refused and the rate is loaded again; nothing moves. */
    @Test
    public void quoteOverTakenByANewRateIsNotConfirmed() throws Exception {
        StubServer server = loggedIn();
        MccSubmitActivity submit = submitScreen(linkedCard(), "USD");
        AppRun.fill(submit.findViewById(R.id.etAmount), "3465");
        StudentLoanTest.click(submit.findViewById(R.id.btnMccSubmit));
        MccConfirmActivity confirm = StudentLoanTest.next(submit, MccConfirmActivity.class);
        // The signature warning is dismissed so the rate-change dialog can show.
        DialogHolder.INSTANCE.dismiss();
        // The stub's USD rate rises to 35.10 after the screen quoted 3,465 baht at the old rate.
        AppRun.admin("rate", "{\"currencyCode\":\"USD\",\"sellingMcpRate\":35.10}");

        AppRun.pin(confirm.findViewById(R.id.transferConfirmPinView), "135790");
        Dialog changed = AppRun.dialogWith(confirm.getString(R.string.DIALOG_EXCHANGE_RATE_IS_CHANGE));
        // OK on that dialog takes the user back to the amount screen.
        press(changed, confirm.getString(R.string.DIALOG_BTN_OK));

        Intent back = AppRun.nextActivity(confirm);
        assertEquals(MccSubmitActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(new BigDecimal("15000.00"), StudentLoanTest.account(server, StudentLoanTest.ACCOUNT).get("balance").getAsBigDecimal().setScale(2));
        // The USD pocket stays at 120, and the account keeps its 15,000.
        assertEquals(new BigDecimal("120.00"), pocket(server, "USD"));
    }

    /** The amount screen as the landing page opens it for one currency of the card, with the rate loaded. */
    static MccSubmitActivity submitScreen(MyCardItemModel card, String currency) throws Exception {
        // The extras the landing page passes: the currency, the card's own account number as the
        // destination, and the card status.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MccSubmitActivity.class)
                .putExtra("EXTRA_CURRENCY", currency).putExtra("TO_ACCT_ID", card.getAccountOfCardNo())
                .putExtra("EXTRA_CARD_STATUS", card.getCardStatus());
        MccSubmitActivity submit = Robolectric.buildActivity(MccSubmitActivity.class, intent).setup().get();
        // The tester closes the signature warning, which would hold back the screen's own dialogs.
        DialogHolder.INSTANCE.dismiss();
        // Returns when the exchange model has a from-balance, meaning the rate loaded, or when any
        // dialog with a bracketed code is showing, which is how a refused load ends.
        AppRun.await(() -> !submit.getExchangeModel().getFromBalance().isEmpty() || AppRun.showingDialogWith("[") != null);
        return submit;
    }

    /** Presses the button with the given text in a dialog. */
    static void press(Dialog dialog, String button) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText matches views whose text contains the string, ignoring case, anywhere
        // in the dialog.
        dialog.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no button " + button, !found.isEmpty());
        // When several views match, the last one found is tapped.
        AppRun.tap(found.get(found.size() - 1));
    }

    /** The card with its terms accepted and this account linked, through the app's own calls. */
    static MyCardItemModel linkedCard() throws Exception {
        // Three calls in order, each passed through StudentLoanTest.first. The first fetches the
        // account's card list, whose first card is used. The second accepts terms version 1, and
        // the third links the card's account to StudentLoanTest.ACCOUNT.
        MyCardItemModel card = StudentLoanTest.first(ServiceFactory.Companion.mccMyCardService()
                .setAccountNo(StudentLoanTest.ACCOUNT).buildObservable(StudentLoanTest.NO_RETRY, 30)).getCardList().get(0);
        StudentLoanTest.first(ServiceFactory.Companion.create(new ServiceRequest())
                .setMccRequest(new MccAcceptConsentFlagCardRequestModel("1", card.getCardType(), card.getCardNo()))
                .buildObservable(StudentLoanTest.NO_RETRY, 30));
        StudentLoanTest.first(ServiceFactory.Companion.createAccountCardTask(new MccRegisterAccountService())
                .setParams(new MccRegisterAccountRequestModel(card.getCardNo(), card.getCardType(), card.getAccountOfCardNo(), StudentLoanTest.ACCOUNT))
                .buildObservable(StudentLoanTest.NO_RETRY, 30));
        return card;
    }

    /**
     * setScale(2) lets callers compare with equals against values such as 220.00; an unknown
     * currency fails the test.
     */
    static BigDecimal pocket(StubServer server, String currency) {
        for (JsonElement e : card(server, CARD).getAsJsonArray("pockets")) {
            if (e.getAsJsonObject().get("currencyCode").getAsString().equals(currency)) {
                return e.getAsJsonObject().get("balance").getAsBigDecimal().setScale(2);
            }
        }
        throw new AssertionError("no pocket " + currency);
    }
}
