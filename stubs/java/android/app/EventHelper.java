// Stand-in for Play services' measurement device/upload helper (zzjo: device info, audiences, compression, timing checks); compile-only.
package android.app;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

public class EventHelper extends LifecycleComponentBase implements AbstractInitializer {
    private final UploadController uploader;
    private long accountTypeCheckTime;

    EventHelper(AppMeasurementCore owner) {
        super(owner);
        this.uploader = null;
    }

    EventHelper(UploadController uploader) {
        super(uploader.getMeasurementCore());
        this.uploader = uploader;
    }

    public final void assertInitialized() {
        checkInitialized();
    }

    public MeasurementSettings getConfigStore() {
        return owner.getAppUtils();
    }

    public MeasurementDatabase getDatabase() {
        return uploader.getDatabase();
    }

    public EventHelper getDatabaseHelper() {
        return owner.getDatabaseHelper();
    }

    public static MeasurementProto.ProtoParam getParam(MeasurementProto.ProtoEvent event, String name) {
        for (MeasurementProto.ProtoParam param : event.getParamsList()) {
            if (name.equals(param.getName())) {
                return param;
            }
        }
        return null;
    }

    public static void setParamLong(MeasurementProto.ProtoEvent.Code event, String name, Long value) {
        MeasurementProto.ProtoParam param = MeasurementProto.ProtoParam.newBuilder().setName(name).setIntValue(value.longValue()).build();
        List<MeasurementProto.ProtoParam> params = event.getParamsList();
        for (int i = 0; i < params.size(); i++) {
            if (name.equals(params.get(i).getName())) {
                event.setParam(i, param);
                return;
            }
        }
        event.addParam(param);
    }

    public static Object getParamValue(MeasurementProto.ProtoEvent event, String name) {
        MeasurementProto.ProtoParam param = getParam(event, name);
        if (param == null) {
            return null;
        } else if (param.hasStringValue()) {
            return param.getStringValue();
        } else if (param.hasIntValue()) {
            return Long.valueOf(param.getIntValue());
        } else if (param.hasDoubleValue()) {
            return Double.valueOf(param.getDoubleValue());
        }
        return null;
    }

    // Verbose-log text of an upload request; the stand-in protos carry no printable content.
    public String toJson(MeasurementProto.ProtoUploadRequest request) {
        return request == null ? "" : "{}";
    }

    public void setUserPropertyValue(MeasurementProto.ProtoUserProperty.Code property, Object value) {
        if (value instanceof String) {
            property.setStringValue((String) value);
        } else if (value instanceof Long) {
            property.setIntValue(((Long) value).longValue());
        } else if (value instanceof Double) {
            property.setDoubleValue(((Double) value).doubleValue());
        }
    }

    public boolean checkEvent(EventParcel event, AppInfoKey appInfo) {
        return appInfo != null && (appInfo.gmpAppId != null && !appInfo.gmpAppId.isEmpty()
                || appInfo.adMobAppId != null && !appInfo.adMobAppId.isEmpty());
    }

    public byte[] compress(byte[] data) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bytes);
            gzip.write(data);
            gzip.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            getLogger().getErrorLogger().logOneArg("Failed to gzip content", e);
            return data;
        }
    }

    public List<Integer> getAudienceIds() {
        return null;
    }

    public boolean hasElapsed(long since, long interval) {
        return since == 0L || interval <= 0L || Math.abs(getTimeSource().currentTimeMillis() - since) >= interval;
    }

    public long getDeviceType() {
        return 0L;
    }

    public String getLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage().toLowerCase(Locale.ENGLISH) + "-" + locale.getCountry().toLowerCase(Locale.ENGLISH);
    }

    public boolean isAndroidIdExcluded(Context context) {
        return true;
    }

    public boolean isAdPersonalizationRestricted() {
        return false;
    }

    public long getAccountTypeCheckTime() {
        return accountTypeCheckTime;
    }

    public void resetAccountTypeCheck() {
        accountTypeCheckTime = 0L;
    }

    public byte[] logAndBundle(EventParcel event, String packageName) {
        return null;
    }
}
