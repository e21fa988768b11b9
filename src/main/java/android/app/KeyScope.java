/*
 * Per-property scope whose Node MacroEvaluator passes to resolveValue for that property's Value.
 */
package android.app;

interface KeyScope {
    Node getValueVisitor(Value value);
}
