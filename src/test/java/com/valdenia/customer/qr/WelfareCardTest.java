package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AppSession;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.valdenia.customer.qr.customs.pin.PinLockView;
import com.valdenia.customer.qr.views.activities.home.HomeActivity;
import com.valdenia.customer.qr.views.activities.login.LoginActivity;
import com.valdenia.customer.qr.views.activities.welfare.manual.addcard.ManualAddWelfareCardActivity;
import com.valdenia.customer.qr.views.activities.welfare.validate.pin.ValidatePinCardActivity;
import com.valdenia.customer.qr.views.activities.welfare.verify.VerifyLaserIDActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J24: a welfare card is added by its numbers, its card PIN and the laser id of the holder's ID card. */
@RunWith(RobolectricTestRunner.class)
public class WelfareCardTest {
    static final String CARD = "6060123456781234", CITIZEN = "1101700203450", CARD_PIN = "246810", LASER = "ME0123456789";

    /** The user logs in with the app's PIN, which opens the session the welfare calls need. */
    static StubServer loggedIn() throws Exception {
        StubServer server = AppRun.server();
        AppSession.setCachedUserId("0812345678");
        AppSession.setRegistered(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("TO_ACTIVITY", "HOME").putExtra("SOURCE_OF_FUND_FLAG", "Y");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        typePin(login, "135790");
        AppRun.nextActivity(login);
        return server;
    }

    static void typePin(Activity screen, String pin) {
        PinLockView pad = screen.findViewById(R.id.pinLockView);
        for (String digit : pin.split("")) {
            pad.getMOnNumberClickListener().onPinSubmitted(digit);
        }
    }

    /** Card and citizen numbers typed on the manual screen and confirmed: the screen it opens next. */
    static Intent enterCard(ManualAddWelfareCardActivity manual, String card, String citizen) throws Exception {
        ((EditText) manual.findViewById(R.id.edtCardNumber)).setText(card);
        ((EditText) manual.findViewById(R.id.edtIdCardNumber)).setText(citizen);
        manual.findViewById(R.id.btnConfirm).performClick();
        return AppRun.nextActivity(manual);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    static void enterLaser(VerifyLaserIDActivity laser, String id) {
        EditText field = laser.findViewById(R.id.laserEditText);
        field.setText(id);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void manualCardWithPinAndLaserBecomesWallet() throws Exception {
        StubServer server = loggedIn();
        ManualAddWelfareCardActivity manual = start(ManualAddWelfareCardActivity.class, new Intent());

        Intent toPin = enterCard(manual, CARD, CITIZEN);
        assertEquals(ValidatePinCardActivity.class.getName(), toPin.getComponent().getClassName());
        ValidatePinCardActivity pin = start(ValidatePinCardActivity.class, toPin);
        typePin(pin, CARD_PIN);
        Intent toLaser = AppRun.nextActivity(pin);
        assertEquals(VerifyLaserIDActivity.class.getName(), toLaser.getComponent().getClassName());
        VerifyLaserIDActivity laser = start(VerifyLaserIDActivity.class, toLaser);
        enterLaser(laser, LASER);
        Intent home = AppRun.nextActivity(laser);

        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("WF", AppSession.getCurrentHome(""));
        assertEquals(CARD, AppSession.getPracharatCardNumber());
        assertTrue(server.stateJson().contains("\"sourceOfFund\": \"" + CARD + "\""));
    }
}
