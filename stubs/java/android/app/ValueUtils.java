// Stand-in for Play services' measurement utils (zzjy: name/value checks, hashing, bundles, callbacks); compile-only.
package android.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Static equality, app-id and event-name checks, plus four send helpers that each wrap a value in
 * a Bundle and pass it to the receiver through send, which logs a RemoteException as a warning
 * instead of throwing it. Several members ignore their arguments and return a fixed value (false,
 * 0, 1, null, an empty Bundle or the value unchanged), and logDroppedEvent does nothing, so
 * callers get no real service, hash, debug or property checks here.
 */
public class ValueUtils extends LifecycleComponent {
    private SecureRandom secureRandom;

    ValueUtils(AppMeasurementCore owner) {
        super(owner);
    }

    public static boolean stringsEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean booleansEqual(Boolean a, Boolean b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean listsEqual(List<String> a, List<String> b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean hasGmpAppIdChanged(String gmpAppId, String storedGmpAppId, String adMobAppId, String storedAdMobAppId) {
        if (!TextUtils.isEmpty(gmpAppId)) {
            return !gmpAppId.equals(storedGmpAppId);
        }
        return !TextUtils.isEmpty(adMobAppId) && !adMobAppId.equals(storedAdMobAppId);
    }

    public static boolean isGmpAppIdChanged(String gmpAppId, String storedGmpAppId, String adMobAppId, String storedAdMobAppId) {
        return hasGmpAppIdChanged(gmpAppId, storedGmpAppId, adMobAppId, storedAdMobAppId);
    }

    // Day number of a timestamp in local time, given the zone offset in ms.
    public static long toLocalDay(long timestamp, long timezoneOffset) {
        return (timestamp + timezoneOffset) / 86400000L;
    }

    public static String truncate(String value, int maxLength, boolean ellipsis) {
        if (value == null || value.codePointCount(0, value.length()) <= maxLength) {
            return value;
        }
        String cut = value.substring(0, value.offsetByCodePoints(0, maxLength));
        return ellipsis ? cut + "..." : null;
    }

    public static boolean isInternalEventName(String name) {
        return name != null && name.startsWith("_");
    }

    public static boolean isPublicEventName(String name) {
        return !TextUtils.isEmpty(name) && !name.startsWith("_");
    }

    public static boolean isServiceEnabled(Context context, boolean checkReceiver) {
        return false;
    }

    public static Bundle toBundle(List<UserAttributeParcel> attributes) {
        return new Bundle();
    }

    public static boolean isPublicEvent(String name) {
        return isPublicEventName(name);
    }

    /**
     * Each property becomes an empty Bundle, so the list matches the input only in length.
     */
    public static ArrayList<Bundle> toBundles(List<ConditionalPropertyParcel> properties) {
        ArrayList<Bundle> bundles = new ArrayList<Bundle>();
        if (properties != null) {
            for (int i = 0; i < properties.size(); i++) {
                bundles.add(new Bundle());
            }
        }
        return bundles;
    }

    public boolean hasPermission(String permission) {
        return getContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public int checkServiceAvailability(int minVersion) {
        return 1;
    }

    public int getServiceVersion() {
        return 0;
    }

    public long computeAppHash(Context context, String packageName) {
        return 0L;
    }

    public long getInstallTime(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    public SecureRandom getSecureRandom() {
        if (secureRandom == null) {
            secureRandom = new SecureRandom();
        }
        return secureRandom;
    }

    public String getAppInstanceIdValue() {
        return null;
    }

    public boolean isDebugMode(String packageName) {
        return false;
    }

    public boolean isDebugPackage(String packageName) {
        return false;
    }

    public boolean isGmpIdMissing(String gmpAppId, String adMobAppId) {
        return TextUtils.isEmpty(gmpAppId) && TextUtils.isEmpty(adMobAppId);
    }

    /**
     * Only emptiness is checked and kind is ignored, so validateUserPropertyName gives 6 only for
     * a null or empty name.
     */
    public boolean isValidName(String kind, String name) {
        return !TextUtils.isEmpty(name);
    }

    public int validateUserPropertyName(String name) {
        return isValidName("user property", name) ? 0 : 6;
    }

    public int validateUserPropertyValue(String name, Object value) {
        return 0;
    }

    public Object normalizeUserPropertyValue(String name, Object value) {
        return value;
    }

    public EventParcel createEventParcel(String packageName, String name, Bundle params, String origin, long timestamp, boolean checkName, boolean checkParams) {
        return new EventParcel(name, new EventParams(params == null ? new Bundle() : params), origin, timestamp);
    }

    public void putBundleValue(Bundle bundle, String key, Object value) {
        if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        }
    }

    public void logDroppedEvent(String packageName, int reason, String paramName, String paramValue, int length) {
    }

    public URL buildRequestUrl(long version, String packageName, String adId) {
        try {
            return new URL("https://www.googleadservices.com/pagead/conversion/app/deeplink?id_type=adid&sdk_version="
                    + version + "&rdid=" + adId + "&bundleid=" + packageName);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public void notifyDeepLink(BundleReceiver receiver, String link) {
        Bundle bundle = new Bundle();
        bundle.putString("deeplink", link);
        send(receiver, bundle);
    }

    public void sendString(BundleReceiver receiver, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("r", value);
        send(receiver, bundle);
    }

    public void sendBytes(BundleReceiver receiver, byte[] value) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("r", value);
        send(receiver, bundle);
    }

    public void sendBundles(BundleReceiver receiver, ArrayList<Bundle> value) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("r", value);
        send(receiver, bundle);
    }

    private void send(BundleReceiver receiver, Bundle bundle) {
        try {
            receiver.receiveBundle(bundle);
        } catch (RemoteException e) {
            getLogger().getWarnLogger().logOneArg("Error returning bundle value to wrapper", e);
        }
    }

    public void sendBundle(BundleReceiver receiver, Bundle bundle) {
        send(receiver, bundle);
    }
}
