// Stand-in for Play services' measurement AppMetadata parcel (the app's identity and settings sent
// with each measurement service call); compile-only.
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class AppInfoKey extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AppInfoKey> CREATOR = new Parcelable.Creator<AppInfoKey>() {
        @Override
        public AppInfoKey createFromParcel(Parcel parcel) {
            // CREATOR reads back, in the same order, the plain positional sequence that
            // writeToParcel writes, and sets consentStatus and deferredEvents to null because they
            // are never written, so a round trip through a Parcel gives both as null.
            return new AppInfoKey(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString(),
                    parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(),
                    parcel.readLong(), parcel.readLong(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
                    parcel.readString(), null, parcel.readLong(), null);
        }

        @Override
        public AppInfoKey[] newArray(int size) {
            return new AppInfoKey[size];
        }
    };

    public final String packageName;
    public final String gmpAppId;
    public final String appVersion;
    public final long lastUploadTimestamp;
    public final String appStore;
    public final long lastAppLaunchTimestamp;
    public final long sessionTimestamp;
    public final String installTag;
    public final boolean gmpAppMeasurementEnabled;
    public final boolean cdEventRequested;
    public final String firebaseInstanceId;
    public final long creationTimestamp;
    public final long firstOpenTime;
    public final int appType;
    public final boolean dataCollectionEnabled;
    public final boolean adsPersonalizationEnabled;
    public final boolean deferredAnalyticsCollection;
    public final String adMobAppId;
    public final Boolean consentStatus;
    public final long lastEventTimestamp;
    public final List<String> deferredEvents;

    public AppInfoKey(String packageName, String gmpAppId, String appVersion, long lastUploadTimestamp, String appStore,
            long lastAppLaunchTimestamp, long sessionTimestamp, String installTag, boolean gmpAppMeasurementEnabled,
            boolean cdEventRequested, String firebaseInstanceId, long creationTimestamp, long firstOpenTime, int appType,
            boolean dataCollectionEnabled, boolean adsPersonalizationEnabled, boolean deferredAnalyticsCollection,
            String adMobAppId, Boolean consentStatus, long lastEventTimestamp, List<String> deferredEvents) {
        this.packageName = packageName;
        this.gmpAppId = gmpAppId;
        this.appVersion = appVersion;
        this.lastUploadTimestamp = lastUploadTimestamp;
        this.appStore = appStore;
        this.lastAppLaunchTimestamp = lastAppLaunchTimestamp;
        this.sessionTimestamp = sessionTimestamp;
        this.installTag = installTag;
        this.gmpAppMeasurementEnabled = gmpAppMeasurementEnabled;
        this.cdEventRequested = cdEventRequested;
        this.firebaseInstanceId = firebaseInstanceId;
        this.creationTimestamp = creationTimestamp;
        this.firstOpenTime = firstOpenTime;
        this.appType = appType;
        this.dataCollectionEnabled = dataCollectionEnabled;
        this.adsPersonalizationEnabled = adsPersonalizationEnabled;
        this.deferredAnalyticsCollection = deferredAnalyticsCollection;
        this.adMobAppId = adMobAppId;
        this.consentStatus = consentStatus;
        this.lastEventTimestamp = lastEventTimestamp;
        this.deferredEvents = deferredEvents;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Unlike Play services' AppMetadata, which writes a safe-parcel object with field ids,
        // this stub writes bare values with no header, so this writer and CREATOR must change
        // together and keep this order.
        parcel.writeString(packageName);
        parcel.writeString(gmpAppId);
        parcel.writeString(appVersion);
        parcel.writeLong(lastUploadTimestamp);
        parcel.writeString(appStore);
        parcel.writeLong(lastAppLaunchTimestamp);
        parcel.writeLong(sessionTimestamp);
        parcel.writeString(installTag);
        parcel.writeInt(gmpAppMeasurementEnabled ? 1 : 0);
        parcel.writeInt(cdEventRequested ? 1 : 0);
        parcel.writeString(firebaseInstanceId);
        parcel.writeLong(creationTimestamp);
        parcel.writeLong(firstOpenTime);
        parcel.writeInt(appType);
        parcel.writeInt(dataCollectionEnabled ? 1 : 0);
        parcel.writeInt(adsPersonalizationEnabled ? 1 : 0);
        parcel.writeInt(deferredAnalyticsCollection ? 1 : 0);
        parcel.writeString(adMobAppId);
        parcel.writeLong(lastEventTimestamp);
    }
}
