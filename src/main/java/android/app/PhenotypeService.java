/*
 * Marker IInterface for the phenotype service; it declares no methods.
 */
package android.app;

import android.os.IInterface;

public interface PhenotypeService extends IInterface {
}
