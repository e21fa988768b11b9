/*
 * Binder interface type for a string provider; it declares no methods of its own.
 */
package android.app;

import android.os.IInterface;

public interface StringProvider extends IInterface
{
}
