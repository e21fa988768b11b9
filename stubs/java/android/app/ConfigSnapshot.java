// Stand-in for Play services' measurement start-up options (zzgl: context, ids and init params the core starts with); compile-only.
package android.app;

import android.content.Context;

public class ConfigSnapshot {
    public final Context context;
    public final InitParams initParams;
    public String appIdentifier;
    public String gmpAppId;
    public String firebaseInstanceId;
    public boolean debuggable = true;
    public Boolean dataCollectionDefault;
    public final long maxVersion;

    public ConfigSnapshot(Context context, InitParams initParams) {
        this.context = context.getApplicationContext();
        this.initParams = initParams;
        if (initParams != null) {
            this.appIdentifier = initParams.packageName;
            this.gmpAppId = initParams.moduleName;
            this.firebaseInstanceId = initParams.logTag;
            this.debuggable = initParams.useLocal;
            this.maxVersion = initParams.maxVersion;
            if (initParams.extras != null) {
                this.dataCollectionDefault = Boolean.valueOf(initParams.extras.getBoolean("dataCollectionDefaultEnabled", true));
            }
        } else {
            this.maxVersion = 0L;
        }
    }
}
