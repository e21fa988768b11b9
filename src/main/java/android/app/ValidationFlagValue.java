/*
 * Reads the value-and-currency parameter validation flag from the measurement package's config
 * source. Unlike the other flags, it defaults to true.
 */
package android.app;

public final class ValidationFlagValue
        implements ValidationFlag
{
    /**
     * Built once at class load; each check reads its current value through get.
     */
    private static final ConfigFlag<Boolean> validationFlag = (new ConfigFlagFactory(ConfigSources.forPackage("com.google.android.gms.measurement"))).createBoolean("measurement.validation.value_and_currency_params", true);

    @Override
    public final boolean isValidationEnabled()
    {
        return validationFlag.get().booleanValue();
    }

}
