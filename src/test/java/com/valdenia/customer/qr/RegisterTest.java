/*
 * Checks the first step of registration. An unused mobile number is submitted with the done
 * action, the test waits for the OTP reference, and then enters the OTP the stub server sent,
 * which moves the register screen on to the terms screen. The started intent is read through
 * AppRun.nextActivity and checked for its target and its error-code extra.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.valdenia.customer.qr.views.activities.register.RegisterActivity;
import com.valdenia.customer.qr.views.activities.term.TermAndConditionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A new user identifies with the mobile number and the SMS OTP, and goes on to the terms. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void newNumberWithItsOtpGoesToTermsAsNewUser() throws Exception {
        StubServer server = AppRun.server();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText mobile = register.findViewById(R.id.etRegisterMobileNo);

        AppRun.fill(mobile, "0861112222");
        mobile.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The reference number appears only after the OTP request is answered, so the OTP is read
        // from the server after this point.
        AppRun.await(() -> register.presenter.getRefNo());
        AppRun.fill(register.findViewById(R.id.etRegisterOtp), server.lastOtp("0861112222"));
        Intent next = AppRun.nextActivity(register);

        assertEquals(TermAndConditionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0001", next.getStringExtra("EXTRA_ERROR_CD"));
    }
}
