/*
 * Drives the PIN check that comes before a PIN change. It starts the stub server and marks the
 * cached user as registered. It then opens ValidatePinActivity with CHANGE_PIN as its target,
 * types the app PIN, and checks that the next screen started is PinChangingActivity.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;

import android.app.AppSession;
import android.content.Intent;

import com.valdenia.customer.qr.views.activities.pin.change.PinChangingActivity;
import com.valdenia.customer.qr.views.activities.pin.validate.ValidatePinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The PIN is confirmed with the server before changing it (changing the PIN starts here). */
@RunWith(RobolectricTestRunner.class)
public class ValidatePinTest {

    @Test
    public void rightPinOpensPinChange() throws Exception {
        AppRun.server();
        AppSession.setCachedUserId("0812345678");
        AppSession.setRegistered(true);
        // USER_ID matches the cached user id, and TO_ACTIVITY names the screen a right PIN should
        // lead to.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidatePinActivity.class)
                .putExtra("USER_ID", "0812345678").putExtra("TO_ACTIVITY", "CHANGE_PIN");
        ValidatePinActivity validate = Robolectric.buildActivity(ValidatePinActivity.class, intent).setup().get();

        // 135790 is the app PIN the welfare tests also log in with, so the stub server takes it as
        // right.
        AppRun.pin(validate.findViewById(R.id.pinLockView), "135790");
        Intent next = AppRun.nextActivity(validate);

        assertEquals(PinChangingActivity.class.getName(), next.getComponent().getClassName());
    }
}
