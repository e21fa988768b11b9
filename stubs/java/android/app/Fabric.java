// Stand-in for Fabric (io.fabric.sdk.android.Fabric), in the package its caller imports it from.
// It only holds the kits it is given; nothing is sent anywhere.
package android.app;

import android.content.Context;

import io.fabric.sdk.android.Kit;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Fabric {
    private static volatile Fabric singleton;
    private final Context context;
    private final Map<Class<? extends Kit>, Kit> kits = new LinkedHashMap<>();

    private Fabric(Context context, Kit[] kits) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        for (Kit kit : kits) this.kits.put(kit.getClass(), kit);
    }

    /** The first call wins; later calls return the same instance. */
    public static Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            synchronized (Fabric.class) {
                if (singleton == null) singleton = new Fabric(context, kits);
            }
        }
        return singleton;
    }

    public static boolean isInitialized() {
        return singleton != null;
    }

    public static <T extends Kit> T getKit(Class<T> type) {
        Fabric fabric = singleton;
        return fabric == null ? null : type.cast(fabric.kits.get(type));
    }

    public Context getContext() {
        return context;
    }
}
