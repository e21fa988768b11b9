package android.app;

/**
 * Utility class for detecting the current Android runtime platform.
 */
final class PlatformDetector {

    /**
     * The {@code libcore.io.Memory} class if running on Android.
     */
    private static final Class<?> MEMORY_CLASS;

    /**
     * Whether the Robolectric class is present.
     */
    private static final boolean ROBOLECTRIC_PRESENT;

    /**
     * Returns false under Robolectric even when libcore.io.Memory loads.
     */
    static boolean isLibcoreMemoryAvailable() {
        return MEMORY_CLASS != null && !ROBOLECTRIC_PRESENT;
    }

    static Class<?> getMemoryClass() {
        return MEMORY_CLASS;
    }

    private static <T> Class<T> loadClassOrNull(String className) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(className);
            return cls;
        } catch (Throwable t) {
            return null;
        }
    }

    static {
        // Both lookups run once, at class load, and stay fixed afterwards.
        MEMORY_CLASS = loadClassOrNull("libcore.io.Memory");
        ROBOLECTRIC_PRESENT = loadClassOrNull("org.robolectric.Robolectric") != null;
    }
}
