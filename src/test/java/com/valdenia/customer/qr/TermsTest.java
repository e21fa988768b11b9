/*
 * Runs the terms screen against the stub server from two entry points. The first opens it directly
 * for a new user, with user, phone and error code extras. The second reaches it from Settings
 * after home is open. Both tests wait until the presenter's term id is no longer "0", taken as the
 * terms having loaded, before touching any control.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.app.AppSession;
import android.support.v7.widget.RecyclerView;

import com.valdenia.customer.qr.views.activities.home.HomeActivity;
import com.valdenia.customer.qr.views.activities.pin.register.PinRegisterActivity;
import com.valdenia.customer.qr.views.activities.setting.SettingActivity;
import com.valdenia.customer.qr.views.activities.term.TermAndConditionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new user reads the terms from the server, agrees and goes on to create a PIN. */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {

    @Test
    public void newUserAgreesAndGoesToPinCreation() throws Exception {
        AppRun.server();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TermAndConditionActivity.class)
                .putExtra("USER_ID", "0861112222")
                .putExtra("PHONE_NUMBER", "0861112222")
                .putExtra("EXTRA_ERROR_CD", "0001");
        TermAndConditionActivity terms = Robolectric.buildActivity(TermAndConditionActivity.class, intent).setup().get();

        // Tapping before the term id leaves "0" would act on a screen whose terms are not loaded
        // yet. The box is ticked before Confirm so that Confirm sees the agreement.
        AppRun.await(() -> !"0".equals(terms.presenter.getTermId()));
        AppRun.tap(terms.findViewById(R.id.cbAgree));
        AppRun.tap(terms.findViewById(R.id.btnConfirm));
        Intent next = AppRun.nextActivity(terms);

        assertEquals(PinRegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Reading the terms again from Settings leaves the device registered. */
    @Test
    public void termsFromSettingsKeepTheDeviceRegistered() throws Exception {
        AppRun.server();
        HomeActivity home = HomeTest.openHome();
        AppRun.tap(home.findViewById(R.id.btnSetting));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, AppRun.nextActivity(home)).setup().get();
        RecyclerView list = settings.findViewById(R.id.recyclerViewSetting);
        // Settings rows may fill in after setup, so the row is searched for inside await rather
        // than once.
        AppRun.tap(AppRun.await(() -> HomeTest.rowWith(list, "Terms and condition")));
        TermAndConditionActivity terms = Robolectric.buildActivity(TermAndConditionActivity.class,
                AppRun.nextActivity(settings)).setup().get();

        AppRun.await(() -> !"0".equals(terms.presenter.getTermId()));
        // Checked after the terms have loaded, so any change to the registration the screen made
        // on loading would show here.
        assertTrue(AppSession.isRegistered());
        AppRun.tap(terms.findViewById(R.id.btnBack));
        // Back must finish the terms screen itself.
        assertTrue(terms.isFinishing());
    }
}
