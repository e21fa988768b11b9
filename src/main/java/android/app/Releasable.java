/*
 * Declares one method, release(), whose effect each implementer defines.
 */
package android.app;

public interface Releasable {

    void release();
}
