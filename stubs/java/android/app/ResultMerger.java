// Stand-in for Tag Manager's escaping step applied to a macro's result; compile-only: no escaping is applied.
package android.app;

final class ResultMerger {
    private ResultMerger() {
    }

    static Tagged<Value> merge(Tagged<Value> result, int[] escapings) {
        return result;
    }
}
