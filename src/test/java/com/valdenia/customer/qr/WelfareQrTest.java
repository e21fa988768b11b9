package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.CardSofStore;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdenia.customer.qr.views.activities.pin.validate.ValidatePinActivity;
import com.valdenia.customer.qr.views.activities.welfare.qr.GenerateWelfareQrActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J26: after the app PIN, the welfare card's pay QR shows with its countdown and the holder's photo. */
@RunWith(RobolectricTestRunner.class)
public class WelfareQrTest {

    @Test
    public void payQrShowsWithCountdownAndPhoto() throws Exception {
        StubServer server = WelfareCardTest.loggedIn();
        WelfareCardTest.addCard(server);
        ValidatePinActivity pin = WelfareCardTest.start(ValidatePinActivity.class, new Intent()
                .putExtra("USER_ID", "0812345678").putExtra("TO_ACTIVITY", "TO_GENERATE_WELFARE_QR")
                .putExtra("EXTRA_CARD_NUMBER", WelfareCardTest.CARD)
                .putExtra("EXTRA_SOF_WELFARE", CardSofStore.INSTANCE.getWfSof())
                .putExtra("SOURCE_OF_FUND_FLAG", "Y"));
        WelfareCardTest.typePin(pin, "135790");
        Intent toQr = AppRun.nextActivity(pin);
        assertEquals(GenerateWelfareQrActivity.class.getName(), toQr.getComponent().getClassName());

        GenerateWelfareQrActivity qr = WelfareCardTest.start(GenerateWelfareQrActivity.class, toQr);
        View countdown = qr.findViewById(R.id.countDownLabel);
        AppRun.await(() -> countdown.getVisibility() == View.VISIBLE);
        ImageView photo = qr.findViewById(R.id.imgWelfareQrUser);
        AppRun.await(() -> photo.getDrawable() instanceof BitmapDrawable);

        String time = ((TextView) qr.findViewById(R.id.qrContDownTextView)).getText().toString();
        assertTrue(time, time.matches(".*[45]:\\d\\d.*"));
        assertNotNull(((ImageView) qr.findViewById(R.id.ivGenQrImage)).getDrawable());
        assertEquals(96, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }
}
