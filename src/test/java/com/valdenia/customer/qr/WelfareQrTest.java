/*
 * Checks the welfare pay QR path. From the welfare home, Scan opens the scanner, whose generate
 * button goes through the app PIN screen to the QR screen. That screen must show a countdown, a QR
 * image, the name view and the holder's photo. The camera feature and permissions are granted on
 * the Robolectric shadows before the scanner starts. The countdown and the photo fill in
 * asynchronously, so the test waits for each before it checks them.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdenia.customer.qr.views.activities.home.HomeActivity;
import com.valdenia.customer.qr.views.activities.pin.validate.ValidatePinActivity;
import com.valdenia.customer.qr.views.activities.scanner.BarcodeQrScannerActivity;
import com.valdenia.customer.qr.views.activities.welfare.qr.GenerateWelfareQrActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the welfare home's Scan and the app PIN, the card's pay QR shows with its countdown and the holder's photo. */
@RunWith(RobolectricTestRunner.class)
public class WelfareQrTest {

    @Test
    public void payQrShowsWithCountdownAndPhoto() throws Exception {
        HomeActivity home = WelfareCardTest.welfareHome();
        Application app = RuntimeEnvironment.getApplication();
        // Without the camera feature and the two permissions granted here, the scanner screen may
        // not open normally under Robolectric.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AppRun.tap(home.findViewById(R.id.btnScanQr));
        Intent toScanner = AppRun.nextActivity(home);
        assertEquals(BarcodeQrScannerActivity.class.getName(), toScanner.getComponent().getClassName());
        BarcodeQrScannerActivity scanner = WelfareCardTest.start(BarcodeQrScannerActivity.class, toScanner);
        // The generate button leads away from scanning to the card's own pay QR, and asks for the
        // app PIN on the way.
        AppRun.tap(scanner.findViewById(R.id.generateWfQr));
        Intent toPin = AppRun.nextActivity(scanner);
        assertEquals(ValidatePinActivity.class.getName(), toPin.getComponent().getClassName());
        ValidatePinActivity pin = WelfareCardTest.start(ValidatePinActivity.class, toPin);
        // The app PIN, not the card PIN, unlocks the pay QR.
        WelfareCardTest.typePin(pin, "135790");
        Intent toQr = AppRun.nextActivity(pin);
        assertEquals(GenerateWelfareQrActivity.class.getName(), toQr.getComponent().getClassName());

        GenerateWelfareQrActivity qr = WelfareCardTest.start(GenerateWelfareQrActivity.class, toQr);
        View countdown = qr.findViewById(R.id.countDownLabel);
        // The countdown view turning visible marks that the QR and its timer have been set up.
        AppRun.await(() -> countdown.getVisibility() == View.VISIBLE);
        ImageView photo = qr.findViewById(R.id.imgWelfareQrUser);
        // The photo counts as loaded only once it is a BitmapDrawable, not whatever placeholder
        // came first.
        AppRun.await(() -> photo.getDrawable() instanceof BitmapDrawable);

        String time = AppRun.shown((TextView) qr.findViewById(R.id.qrContDownTextView)).getText().toString();
        // The pattern needs a 4 or a 5, a colon and two digits, so any time from 4:00 to 5:59
        // passes, which allows for the time spent waiting.
        assertTrue(time, time.matches(".*[45]:\\d\\d.*"));
        assertNotNull(AppRun.shown((ImageView) qr.findViewById(R.id.ivGenQrImage)).getDrawable());
        // The holder's photo must end up as a bitmap 96 pixels wide.
        assertEquals(96, ((BitmapDrawable) AppRun.shown(photo).getDrawable()).getBitmap().getWidth());
        AppRun.shown(qr.findViewById(R.id.tvWelfareQrUsename));
    }
}
