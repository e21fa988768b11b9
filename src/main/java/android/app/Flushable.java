package android.app;

/**
 * Single-method contract for objects that offer a flush operation.
 */
interface Flushable {
    void flush();
}
