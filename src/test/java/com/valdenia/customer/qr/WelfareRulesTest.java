/*
 * Tests the checks that refuse a welfare card. On the manual screen, Confirm stays disabled for 15
 * or 17 digits and is enabled for the test card's 16. The card PIN screen refuses a wrong PIN with
 * WF0004, the laser screen refuses a wrong laser id with MOI1, and the manual check refuses a
 * birth date one day off, also with MOI1. Each refusal test logs in first and reaches its screen
 * by the same steps as WelfareCardTest. It clears the signature warning before the failing action,
 * then checks that no next screen started and that the server holds no WF wallet.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogHolder;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.valdenia.customer.qr.views.activities.welfare.manual.addcard.ManualAddWelfareCardActivity;
import com.valdenia.customer.qr.views.activities.welfare.manual.dopa.VerifyManualCardDopaActivity;
import com.valdenia.customer.qr.views.activities.welfare.validate.pin.ValidatePinCardActivity;
import com.valdenia.customer.qr.views.activities.welfare.verify.VerifyLaserIDActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The welfare card's rules: card number length, card PIN, laser id, and the birth date of the manual check. */
@RunWith(RobolectricTestRunner.class)
public class WelfareRulesTest {

    @Test
    public void cardNumberOfWrongLengthCannotBeConfirmed() throws Exception {
        // Only the server is started, with no login, since this test never presses Confirm.
        AppRun.server();
        ManualAddWelfareCardActivity manual = WelfareCardTest.start(ManualAddWelfareCardActivity.class, new Intent());
        // The citizen number is filled first and stays valid, so only the card number decides the
        // button's state.
        AppRun.fill(manual.findViewById(R.id.edtIdCardNumber), WelfareCardTest.CITIZEN);
        EditText card = manual.findViewById(R.id.edtCardNumber);

        // 15 digits, one short of the test card's 16.
        AppRun.fill(card, "606012345678123");
        assertFalse(manual.findViewById(R.id.btnConfirm).isEnabled());
        // 17 digits, one more than the test card.
        AppRun.fill(card, "60601234567812345");
        assertFalse(manual.findViewById(R.id.btnConfirm).isEnabled());
        AppRun.fill(card, WelfareCardTest.CARD);
        assertTrue(manual.findViewById(R.id.btnConfirm).isEnabled());
    }

    @Test
    public void wrongCardPinIsRefused() throws Exception {
        StubServer server = WelfareCardTest.loggedIn();
        ManualAddWelfareCardActivity manual = WelfareCardTest.start(ManualAddWelfareCardActivity.class, new Intent());
        ValidatePinCardActivity pin = WelfareCardTest.start(ValidatePinCardActivity.class,
                WelfareCardTest.enterCard(manual, WelfareCardTest.CARD, WelfareCardTest.CITIZEN));

        // The warning is cleared before the PIN is typed so that the refusal's dialog is not held
        // behind it.
        closeSignatureWarning();
        // This is the app PIN, not the card PIN 246810, so the card check must fail.
        WelfareCardTest.typePin(pin, "135790");

        // The refusal must reach the user as a dialog carrying the server's WF0004 code.
        AppRun.dialogWith("[WF0004]");
        assertNull(shadowOf(pin).getNextStartedActivity());
        // A refused card must leave no WF wallet on the user's record on the server.
        assertNull(WelfareCardTest.wfWallet(server));
    }

    /** The card number, card PIN and the laser screen, as the app opens it. */
    private static Intent toLaser() throws Exception {
        // The right card PIN is used so that the flow gets as far as the laser screen; callers
        // must log in before calling this.
        ManualAddWelfareCardActivity manual = WelfareCardTest.start(ManualAddWelfareCardActivity.class, new Intent());
        ValidatePinCardActivity pin = WelfareCardTest.start(ValidatePinCardActivity.class,
                WelfareCardTest.enterCard(manual, WelfareCardTest.CARD, WelfareCardTest.CITIZEN));
        WelfareCardTest.typePin(pin, WelfareCardTest.CARD_PIN);
        return AppRun.nextActivity(pin);
    }

    @Test
    public void wrongLaserIdIsRefused() throws Exception {
        StubServer server = WelfareCardTest.loggedIn();
        VerifyLaserIDActivity laser = WelfareCardTest.start(VerifyLaserIDActivity.class, toLaser());

        closeSignatureWarning();
        // This laser id differs from the test card's only in its last character.
        WelfareCardTest.enterLaser(laser, "ME0123456788");

        AppRun.dialogWith("[MOI1]");
        assertNull(shadowOf(laser).getNextStartedActivity());
        assertNull(WelfareCardTest.wfWallet(server));
    }

    @Test
    public void birthDateThatDoesNotMatchIsRefused() throws Exception {
        StubServer server = WelfareCardTest.loggedIn();
        // start() replaces the target class, so the laser screen's intent and extras are reused
        // for the manual check, with the right laser id added.
        Intent manualCheck = new Intent(toLaser()).putExtra("EXTRA_LASER_INPUT", WelfareCardTest.LASER);
        VerifyManualCardDopaActivity dopa = WelfareCardTest.start(VerifyManualCardDopaActivity.class, manualCheck);
        AppRun.fill(dopa.findViewById(R.id.edtFirstName), "Somchai");
        AppRun.fill(dopa.findViewById(R.id.edtLastName), "Jaidee");
        // Born 12 April 1985; the 13th is picked.
        pick(dopa, R.id.frameDateDay, 13);
        pick(dopa, R.id.frameDateMonth, 4);
        // If the current year is Y, this gives Y - 1985 + 1. That lands on 1985 when position 1 is
        // the current year and each later row is a year earlier, just as the day list puts the
        // 13th at position 13.
        pick(dopa, R.id.frameDateYear, java.time.LocalDate.now().getYear() - 1985 + 1);

        closeSignatureWarning();
        // As in the other tests, the warning is cleared before the action that draws the refusal.
        AppRun.tap(dopa.findViewById(R.id.btnConfirmDopa));

        AppRun.dialogWith("[MOI1]");
        assertNull(shadowOf(dopa).getNextStartedActivity());
        assertNull(WelfareCardTest.wfWallet(server));
    }

    /**
     * This host shows the signature warning on every screen and the app holds every later dialog
     * behind it; the tester closes the warning to see the error the screen then shows.
     */
    private static void closeSignatureWarning() {
        // One dismiss on the shared holder clears the warning for whichever screen is open.
        DialogHolder.INSTANCE.dismiss();
    }

    /** Opens the date part's list and taps the row at position. */
    private static void pick(VerifyManualCardDopaActivity dopa, int frame, int position) throws Exception {
        // Tapping the frame opens a fragment with the date list; the wait scans every fragment
        // until one holds dateRecyclerView.
        AppRun.tap(dopa.findViewById(frame));
        RecyclerView list = AppRun.await(() -> {
            for (Fragment f : dopa.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && f.getView().findViewById(R.id.dateRecyclerView) != null) {
                    return (RecyclerView) f.getView().findViewById(R.id.dateRecyclerView);
                }
            }
            return null;
        });
        // Scrolling first gets the row laid out, since findViewHolderForAdapterPosition gives null
        // for rows that are not laid out.
        list.scrollToPosition(position);
        AppRun.tap(AppRun.await(() -> list.findViewHolderForAdapterPosition(position)).itemView);
        // Waiting until no fragment is left makes sure the picker has closed before the next date
        // part is picked.
        AppRun.await(() -> dopa.getSupportFragmentManager().getFragments().isEmpty());
    }
}
