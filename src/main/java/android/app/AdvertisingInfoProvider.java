/*
 * Interface that supplies the Google Play services advertising identifier details as an
 * AdvertisingIdClient.Info.
 */
package android.app;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public interface AdvertisingInfoProvider {
    AdvertisingIdClient.Info getAdvertisingInfo();
}
