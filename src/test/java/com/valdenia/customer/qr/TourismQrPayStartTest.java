package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.karumi.dexter.DexterActivity;
import com.valdenia.customer.qr.views.activities.tourism.campaign.cashback.TourismCashBackDetailsActivity;
import com.valdenia.customer.qr.views.activities.tourism.campaign.payment.thungngern.GWalletThungNgernQrActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the cashback screen: paying by QR takes the device's location fix first. */
@RunWith(RobolectricTestRunner.class)
public class TourismQrPayStartTest {

    @Test
    public void payWithALocationFixOpensTheQrScreen() throws Exception {
        AppRun.server();
        MyQrTest.login(TourismPayTest.MOBILE, TourismPayTest.PIN);
        Intent qr = qrIntent();
        assertEquals(GWalletThungNgernQrActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals(18.7883, qr.getDoubleExtra("EXTRA_LATITUDE", 0), 1e-6);
        assertEquals(98.9853, qr.getDoubleExtra("EXTRA_LONGITUDE", 0), 1e-6);
        // One fix is all it takes: the updates it asked for are removed again.
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        AppRun.await(() -> shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    /** Taps "pay by QR" on the cashback screen with a location fix; gives the QR screen it opens. */
    static Intent qrIntent() throws Exception {
        // Dexter takes one permission request at a time; one that an earlier test left open (its
        // DexterActivity is never started here) is closed as the activity's end would close it.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class).create().destroy().get();
        while (shadowOf(dexter).getNextStartedActivity() != null) {
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.7883);
        fix.setLongitude(98.9853);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        TourismCashBackDetailsActivity screen = Robolectric.buildActivity(TourismCashBackDetailsActivity.class).setup().get();
        AppRun.tap(screen.findViewById(R.id.cvThungNgernQr));
        return AppRun.nextActivity(screen);
    }
}
