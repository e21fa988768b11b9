/*
 * Drives the add-account flow end to end against the test server: internet banking login, account
 * choice, then the OTP screen. Each screen is built from the intent the previous one started. The
 * server state is read before and after, to prove the account became a source of fund only through
 * this flow.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valdenia.customer.qr.views.activities.home.HomeActivity;
import com.valdenia.customer.qr.views.activities.otp.validate.ValidateOTPActivity;
import com.valdenia.customer.qr.views.activities.sof.SourceOfFundActivity;
import com.valdenia.customer.qr.views.activities.sof.selectacct.SourceOfFundSelectAcctActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A bank account proven by internet banking and an SMS OTP becomes a wallet. */
@RunWith(RobolectricTestRunner.class)
public class AddBankAccountTest {

    @Test
    public void netbankAccountAddedThroughOtp() throws Exception {
        StubServer server = AppRun.server();
        HomeTest.logIn();
        // Guards against the seed already holding the account, which would make the final check
        // pass on its own.
        assertFalse(server.stateJson().contains("\"sourceOfFund\": \"0201234568\""));

        SourceOfFundActivity sof = Robolectric.buildActivity(SourceOfFundActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SourceOfFundActivity.class)).setup().get();
        AppRun.fill(sof.findViewById(R.id.etUserNetbank), "somchai01");
        AppRun.fill(sof.findViewById(R.id.etPasswordNetbank), "Passw0rd1");
        AppRun.tap(sof.findViewById(R.id.btnConfirm));
        Intent toSelect = AppRun.nextActivity(sof);
        assertEquals(SourceOfFundSelectAcctActivity.class.getName(), toSelect.getComponent().getClassName());

        SourceOfFundSelectAcctActivity select = Robolectric.buildActivity(SourceOfFundSelectAcctActivity.class, toSelect).setup().get();
        RecyclerView list = select.findViewById(R.id.recyclerViewSelectAcct);
        // The account list arrives from the server on another thread, so the test waits for the
        // row rather than reading it at once.
        View row = AppRun.await(() -> HomeTest.rowWith(list, "456-8"));
        AppRun.tap(row);
        Intent toOtp = AppRun.nextActivity(select);
        assertEquals(ValidateOTPActivity.class.getName(), toOtp.getComponent().getClassName());

        ValidateOTPActivity otp = Robolectric.buildActivity(ValidateOTPActivity.class, toOtp).setup().get();
        // The OTP code is read from what the server issued.
        String code = AppRun.await(() -> server.lastOtp("0812345678"));
        // Waiting for the reference number makes sure the OTP request has finished before the code
        // is typed.
        AppRun.await(() -> otp.getPresenter().getRefNo());
        AppRun.fill(otp.findViewById(R.id.etValidateOtp), code);
        // No button is tapped: filling in the code is enough for the screen to move on to home.
        Intent home = AppRun.nextActivity(otp);

        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The state JSON is the failure message, so a failed run prints what the server holds.
        assertTrue(server.stateJson(), server.stateJson().contains("\"sourceOfFund\": \"0201234568\""));
    }
}
