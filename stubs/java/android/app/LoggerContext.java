// Stand-in for Play services' com.google.android.gms.clearcut.internal.PlayLoggerContext: who logs (package,
// version, log source, account) and how, carried in each LogEventParcelable as field 2.
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.Arrays;

/**
 * Immutable record of nine logging fields that travels as a safe-parcel: writeToParcel puts them
 * under ids 2 to 10, and Creator reads the same ids back, skipping unknown ones. A field missing
 * from the parcel stays null, 0 or false, except logAndroidId, which stays true. The public
 * constructor sets logAndroidId to the opposite of isAnonymous and stores the tier's getNumber()
 * value. equals and hashCode compare the nine values as one array from fields(), so two contexts
 * match only when every field does.
 */
public final class LoggerContext extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LoggerContext> CREATOR = new Creator();
    public final String packageName;
    public final int packageVersionCode;
    public final int logSource;
    public final String logSourceName;
    public final String uploadAccountName;
    public final String loggingId;
    public final boolean logAndroidId;
    public final boolean isAnonymous;
    public final int qosTier;

    public LoggerContext(String packageName, int packageVersionCode, int logSource, String logSourceName, String uploadAccountName, String loggingId, boolean isAnonymous, FeatureRegistry.LogConfig.QosTier qosTier) {
        this(packageName, packageVersionCode, logSource, logSourceName, uploadAccountName, loggingId, !isAnonymous, isAnonymous, qosTier.getNumber());
    }

    LoggerContext(String packageName, int packageVersionCode, int logSource, String logSourceName, String uploadAccountName, String loggingId, boolean logAndroidId, boolean isAnonymous, int qosTier) {
        this.packageName = packageName;
        this.packageVersionCode = packageVersionCode;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.uploadAccountName = uploadAccountName;
        this.loggingId = loggingId;
        this.logAndroidId = logAndroidId;
        this.isAnonymous = isAnonymous;
        this.qosTier = qosTier;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LoggerContext)) {
            return false;
        }
        LoggerContext other = (LoggerContext) o;
        return Arrays.equals(fields(), other.fields());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    private Object[] fields() {
        return new Object[] {packageName, packageVersionCode, logSource, logSourceName, uploadAccountName, loggingId, logAndroidId, isAnonymous, qosTier};
    }

    @Override
    public String toString() {
        return "PlayLoggerContext[package=" + packageName + ", packageVersionCode=" + packageVersionCode + ", logSource=" + logSource + ", logSourceName=" + logSourceName + ", uploadAccount=" + uploadAccountName + ", loggingId=" + loggingId + ", logAndroidId=" + logAndroidId + ", isAnonymous=" + isAnonymous + ", qosTier=" + qosTier + "]";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, 2, packageName, false);
        ParcelWriter.writeInt(parcel, 3, packageVersionCode);
        ParcelWriter.writeInt(parcel, 4, logSource);
        ParcelWriter.writeString(parcel, 5, uploadAccountName, false);
        ParcelWriter.writeString(parcel, 6, loggingId, false);
        ParcelWriter.writeBoolean(parcel, 7, logAndroidId);
        ParcelWriter.writeString(parcel, 8, logSourceName, false);
        ParcelWriter.writeBoolean(parcel, 9, isAnonymous);
        ParcelWriter.writeInt(parcel, 10, qosTier);
        ParcelWriter.finishHeader(parcel, start);
    }

    static final class Creator implements Parcelable.Creator<LoggerContext> {
        @Override
        public LoggerContext createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String packageName = null;
            int versionCode = 0;
            int logSource = 0;
            String uploadAccountName = null;
            String loggingId = null;
            boolean logAndroidId = true;
            String logSourceName = null;
            boolean isAnonymous = false;
            int qosTier = 0;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2: packageName = SafeParcelReader.createString(parcel, header); break;
                    case 3: versionCode = SafeParcelReader.readInt(parcel, header); break;
                    case 4: logSource = SafeParcelReader.readInt(parcel, header); break;
                    case 5: uploadAccountName = SafeParcelReader.createString(parcel, header); break;
                    case 6: loggingId = SafeParcelReader.createString(parcel, header); break;
                    case 7: logAndroidId = SafeParcelReader.readBoolean(parcel, header); break;
                    case 8: logSourceName = SafeParcelReader.createString(parcel, header); break;
                    case 9: isAnonymous = SafeParcelReader.readBoolean(parcel, header); break;
                    case 10: qosTier = SafeParcelReader.readInt(parcel, header); break;
                    default: SafeParcelReader.skipUnknownField(parcel, header); break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new LoggerContext(packageName, versionCode, logSource, logSourceName, uploadAccountName, loggingId, logAndroidId, isAnonymous, qosTier);
        }

        @Override
        public LoggerContext[] newArray(int size) {
            return new LoggerContext[size];
        }
    }
}
