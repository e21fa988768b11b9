/*
 * Wraps a remote phenotype binder with its descriptor; having no methods, it only provides
 * asBinder.
 */
package android.app;

import android.os.IBinder;

public final class PhenotypeServiceProxy extends InterfaceProxyBase implements PhenotypeService {
    PhenotypeServiceProxy(IBinder target) {
        super(target, "com.google.android.gms.phenotype.internal.IPhenotypeService");
    }
}
