/*
 * Defers a conditional-property lookup. The constructor stores the service and three query
 * strings, and call checks the upload controller before asking its database for properties by
 * package, origin and name.
 */
package android.app;

import java.util.concurrent.Callable;

final class ServiceGetConditionalPropertiesCallable
    implements Callable
{

    private final MeasurementServiceImpl service;
    private final String appPackageName;
    private final String queryOrigin;
    private final String queryName;

    ServiceGetConditionalPropertiesCallable(MeasurementServiceImpl measurementserviceimpl, String packageName, String origin, String name)
    {
        service = measurementserviceimpl;
        appPackageName = packageName;
        queryOrigin = origin;
        queryName = name;
    }

    @Override
    public final Object call()
        throws Exception
    {
        service.uploadController.assertInitialized();
        // Callable is raw, so callers receive the database result typed as Object.
        return service.uploadController.getDatabase().getConditionalProperties(appPackageName, queryOrigin, queryName);
    }
}
