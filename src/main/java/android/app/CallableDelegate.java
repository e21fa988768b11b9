/*
 * Abstract Callable that also extends DelegateBase, adding no members of its own.
 */
package android.app;

import java.util.concurrent.Callable;

public abstract class CallableDelegate<V> extends DelegateBase implements Callable<V> {
}
