package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;

import com.valdenia.customer.qr.views.activities.pin.register.PinRegisterActivity;
import com.valdenia.customer.qr.views.activities.term.TermAndConditionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J3: a new user reads the terms from the server, agrees and goes on to create a PIN. */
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

        AppRun.await(() -> !"0".equals(terms.presenter.getTermId()));
        ((CheckBox) terms.findViewById(R.id.cbAgree)).setChecked(true);
        terms.findViewById(R.id.btnConfirm).performClick();
        Intent next = AppRun.nextActivity(terms);

        assertEquals(PinRegisterActivity.class.getName(), next.getComponent().getClassName());
    }
}
