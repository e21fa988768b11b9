/*
 * Gathers the application context and the values taken from InitParams; without InitParams only
 * the context and debuggable (true) are set, maxVersion stays 0 and the other fields stay null.
 */
package android.app;

import android.content.Context;

public final class AppMeasurementCoreConfig
{

    boolean debuggable;
    final Context context;
    InitParams initParams;
    String gmpAppId;
    String appIdentifier;
    String firebaseInstanceId;
    long maxVersion;
    Boolean dataCollectionDefault;

    public AppMeasurementCoreConfig(Context context, InitParams initparams)
    {
        debuggable = true;
        Preconditions.checkNotNull(context);
        // This reassigns the parameter, so the second check is on the application context, which
        // is what gets stored.
        context = context.getApplicationContext();
        Preconditions.checkNotNull(context);
        this.context = context;
        if (initparams != null)
        {
            initParams = initparams;
            gmpAppId = initparams.moduleName;
            appIdentifier = initParams.packageName;
            firebaseInstanceId = initParams.logTag;
            debuggable = initParams.useLocal;
            maxVersion = initParams.maxVersion;
            if (initParams.extras != null)
            {
                // Left null when InitParams has no extras; with extras, true is the default for an
                // absent key.
                dataCollectionDefault = initParams.extras.getBoolean("dataCollectionDefaultEnabled", true);
                return;
            }
        }
    }

}
