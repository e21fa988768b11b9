/*
 * Pairs a cached macro result with its push-after-evaluate value, so a macroCache hit can replay
 * the same data layer push.
 */
package android.app;

final class MacroCacheEntry {
    private Tagged<Value> result;
    private Value output;

    public MacroCacheEntry(Tagged<Value> result, Value output) {
        this.result = result;
        this.output = output;
    }

    public final Tagged<Value> getResult() {
        return this.result;
    }

    public final Value getOutput() {
        return this.output;
    }
}
