package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.valdenia.customer.qr.views.activities.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A registered user logs in with the PIN and the session opens at home. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void registeredUserLogsInWithPin() throws Exception {
        AppRun.server();
        Intent next = MyQrTest.login("0812345678", "135790");

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
