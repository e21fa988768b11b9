/*
 * Writes a conditional user property's value into a Bundle under "value", and reads keyed values
 * back with a check that each one has the expected type.
 */
package android.app;

import android.os.Bundle;

public final class ConditionalPropertyBundleUtils
{

    public static void putValue(Bundle bundle, Object value)
    {
        // Only Double and Long keep their numeric type. An Integer such as 5 is stored as the
        // string "5".
        if (value instanceof Double)
        {
            bundle.putDouble("value", ((Double)value).doubleValue());
            return;
        }
        if (value instanceof Long)
        {
            bundle.putLong("value", ((Long)value).longValue());
            return;
        } else
        {
            bundle.putString("value", value.toString());
            return;
        }
    }

    public static <T> T getTypedValue(Bundle bundle, String key, Class<T> type, T defaultValue)
    {
        Object value = bundle.get(key);
        if (value == null)
        {
            return defaultValue;
        }
        // isAssignableFrom also accepts subclasses of type. A key holding 5L that is asked for as
        // Double.class throws instead of converting.
        if (type.isAssignableFrom(value.getClass()))
        {
            return (T) value;
        } else
        {
            throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", new Object[] {
                key, type.getCanonicalName(), value.getClass().getCanonicalName()
            }));
        }
    }
}
