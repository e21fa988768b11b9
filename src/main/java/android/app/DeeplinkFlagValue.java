/*
 * Reads the deeplink-retrieval flag from the measurement package's config source. The flag
 * defaults to false.
 */
package android.app;

public final class DeeplinkFlagValue
        implements DeeplinkFlag
{
    /**
     * Built once at class load; each isDeeplinkEnabled call queries it again through get.
     */
    private static final ConfigFlag<Boolean> deeplinkFlag = (new ConfigFlagFactory(ConfigSources.forPackage("com.google.android.gms.measurement"))).createBoolean("measurement.sdk.collection.retrieve_deeplink_from_bow", false);

    @Override
    public final boolean isDeeplinkEnabled()
    {
        return deeplinkFlag.get().booleanValue();
    }

}
