/*
 * Logs one event and returns bytes. call checks the upload controller, passes the stored event and
 * package name to its event helper's logAndBundle, and returns that byte array as its result.
 */
package android.app;

import java.util.concurrent.Callable;

final class ServiceLogAndBundleCallable
    implements Callable<byte[]>
{

    private final MeasurementServiceImpl service;
    private final EventParcel event;
    private final String packageName;

    ServiceLogAndBundleCallable(MeasurementServiceImpl measurementserviceimpl, EventParcel eventdata, String packageName)
    {
        service = measurementserviceimpl;
        event = eventdata;
        this.packageName = packageName;
    }

    @Override
    public final byte[] call()
        throws Exception
    {
        service.uploadController.assertInitialized();
        return service.uploadController.getEventHelper().logAndBundle(event, packageName);
    }
}
