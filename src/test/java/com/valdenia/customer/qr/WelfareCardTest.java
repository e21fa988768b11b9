package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AppSession;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.valdenia.customer.qr.views.activities.home.HomeActivity;
import com.valdenia.customer.qr.views.activities.login.LoginActivity;
import com.valdenia.customer.qr.views.activities.pin.forgot.PinForgotActivity;
import com.valdenia.customer.qr.views.activities.welfare.manual.addcard.ManualAddWelfareCardActivity;
import com.valdenia.customer.qr.views.activities.welfare.validate.pin.ValidatePinCardActivity;
import com.valdenia.customer.qr.views.activities.welfare.verify.VerifyLaserIDActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A welfare card is added by its numbers, its card PIN and the laser id of the holder's ID card. */
@RunWith(RobolectricTestRunner.class)
public class WelfareCardTest {
    static final String CARD = "6060123456781234", CITIZEN = "1101700203450", CARD_PIN = "246810", LASER = "ME0123456789";

    /** The user logs in with the app's PIN, which opens the session the welfare calls need. */
    static StubServer loggedIn() throws Exception {
        StubServer server = AppRun.server();
        logIn("135790");
        return server;
    }

    static Intent logIn(String appPin) throws Exception {
        AppSession.setCachedUserId("0812345678");
        AppSession.setRegistered(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("TO_ACTIVITY", "HOME").putExtra("SOURCE_OF_FUND_FLAG", "Y");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        typePin(login, appPin);
        return AppRun.nextActivity(login);
    }

    /** The welfare card the server holds as a wallet of the user, or null. */
    static String wfWallet(StubServer server) {
        com.google.gson.JsonObject state = new com.google.gson.JsonParser().parse(server.stateJson()).getAsJsonObject();
        for (com.google.gson.JsonElement u : state.getAsJsonArray("users")) {
            if (!u.getAsJsonObject().get("mobile").getAsString().equals("0812345678")) continue;
            for (com.google.gson.JsonElement w : u.getAsJsonObject().getAsJsonArray("wallets")) {
                if ("WF".equals(w.getAsJsonObject().get("sourceOfFundType").getAsString())) {
                    return w.getAsJsonObject().get("sourceOfFund").getAsString();
                }
            }
        }
        return null;
    }

    static void typePin(Activity screen, String pin) {
        AppRun.pin(screen.findViewById(R.id.pinLockView), pin);
    }

    /** Card and citizen numbers typed on the manual screen and confirmed: the screen it opens next. */
    static Intent enterCard(ManualAddWelfareCardActivity manual, String card, String citizen) throws Exception {
        AppRun.fill(manual.findViewById(R.id.edtCardNumber), card);
        AppRun.fill(manual.findViewById(R.id.edtIdCardNumber), citizen);
        AppRun.tap(manual.findViewById(R.id.btnConfirm));
        return AppRun.nextActivity(manual);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    static void enterLaser(VerifyLaserIDActivity laser, String id) {
        EditText field = laser.findViewById(R.id.laserEditText);
        AppRun.fill(field, id);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** From the manual screen to home: card and citizen numbers, card PIN, laser id. */
    static Intent addCard(StubServer server) throws Exception {
        ManualAddWelfareCardActivity manual = start(ManualAddWelfareCardActivity.class, new Intent());
        Intent toPin = enterCard(manual, CARD, CITIZEN);
        assertEquals(ValidatePinCardActivity.class.getName(), toPin.getComponent().getClassName());
        ValidatePinCardActivity pin = start(ValidatePinCardActivity.class, toPin);
        typePin(pin, CARD_PIN);
        Intent toLaser = AppRun.nextActivity(pin);
        assertEquals(VerifyLaserIDActivity.class.getName(), toLaser.getComponent().getClassName());
        VerifyLaserIDActivity laser = start(VerifyLaserIDActivity.class, toLaser);
        enterLaser(laser, LASER);
        return AppRun.nextActivity(laser);
    }

    /** A user who added the welfare card on the welfare home, its menu shown and the coach page tapped away. */
    static HomeActivity welfareHome() throws Exception {
        Intent toHome = addCard(loggedIn());
        // Home shows the card's balance once the wallet is loaded, which also sets the menu for its status.
        HomeActivity home = HomeTest.openHome(toHome);
        AppRun.await(() -> home.findViewById(R.id.welfareLayout).isShown());
        return home;
    }

    @Test
    public void manualCardWithPinAndLaserBecomesWallet() throws Exception {
        StubServer server = loggedIn();

        Intent home = addCard(server);

        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("WF", AppSession.getCurrentHome(""));
        assertEquals(CARD, AppSession.getPracharatCardNumber());
        assertEquals(CARD, wfWallet(server));
    }

    @Test
    public void forgotPinIsResetThroughTheWelfareCard() throws Exception {
        StubServer server = loggedIn();
        addCard(server);
        AppRun.admin("session/expire", "{\"mobile\":\"0812345678\"}");
        AppSession.setLoggedIn(false);

        ManualAddWelfareCardActivity manual = start(ManualAddWelfareCardActivity.class,
                new Intent().putExtra("EXTRA_FORGOT_PIN_CLICK", "Y"));
        ValidatePinCardActivity pin = start(ValidatePinCardActivity.class, enterCard(manual, CARD, CITIZEN));
        typePin(pin, CARD_PIN);
        VerifyLaserIDActivity laser = start(VerifyLaserIDActivity.class, AppRun.nextActivity(pin));
        enterLaser(laser, LASER);
        Intent toNewPin = AppRun.nextActivity(laser);
        assertEquals(PinForgotActivity.class.getName(), toNewPin.getComponent().getClassName());
        PinForgotActivity forgot = start(PinForgotActivity.class, toNewPin);
        typePin(forgot, "112358");
        AppRun.await(() -> true);
        typePin(forgot, "112358");
        assertEquals(HomeActivity.class.getName(), AppRun.nextActivity(forgot).getComponent().getClassName());

        // The server now takes the new PIN.
        assertEquals(HomeActivity.class.getName(), logIn("112358").getComponent().getClassName());
    }
}
