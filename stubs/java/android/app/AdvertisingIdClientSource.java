// Stand-in for the Play services analytics source (zzae) that reads the advertising id for the decompiled
// AdvertisingIdPoller, which calls it AdvertisingIdClientSource.
package android.app;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

final class AdvertisingIdClientSource implements AdvertisingInfoProvider {
    private final AdvertisingIdPoller poller;

    AdvertisingIdClientSource(AdvertisingIdPoller poller) {
        this.poller = poller;
    }

    @Override
    public AdvertisingIdClient.Info getAdvertisingInfo() {
        return AdvertisingIdClient.getAdvertisingIdInfo(poller.appContext);
    }
}
