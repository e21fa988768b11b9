/*
 * Receives each evaluated value and hands per-property key scopes to evaluateFunction.
 */
package android.app;

interface ValueScope {
    void pushValue(Value value);

    KeyScope getKeyScope(String key);
}
