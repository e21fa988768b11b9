/*
 * Couples a releasable result with a callback that reports where it came from.
 */
package android.app;

public interface ContainerHolderLoader extends Releasable, Result {
    interface Callback {
        void onResult(ContainerHolderLoader result, String fromWhere);
    }
}
