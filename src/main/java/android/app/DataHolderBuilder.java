/*
 * DataHolder.Code subclass that passes the string array, then two nulls, to its superclass.
 */
package android.app;

import com.google.android.gms.common.data.DataHolder;

public final class DataHolderBuilder extends DataHolder.Code {
    public DataHolderBuilder(String[] strArr, String str) {
        super(strArr, null, null);
    }
}
