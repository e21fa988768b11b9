package android.app;

import android.content.Context;

public final class cfe
{

    boolean buu;
    final Context bns;
    InitParams bHb;
    String bux;
    String bGl;
    String bvn;
    long but;
    Boolean bGE;

    public cfe(Context context, InitParams initparams)
    {
        buu = true;
        Preconditions.checkNotNull(context);
        context = context.getApplicationContext();
        Preconditions.checkNotNull(context);
        bns = context;
        if (initparams != null)
        {
            bHb = initparams;
            bux = initparams.moduleName;
            bGl = bHb.packageName;
            bvn = bHb.logTag;
            buu = bHb.useLocal;
            but = bHb.maxVersion;
            if (bHb.extras != null)
            {
                bGE = bHb.extras.getBoolean("dataCollectionDefaultEnabled", true);
                return;
            }
        }
    }

}
