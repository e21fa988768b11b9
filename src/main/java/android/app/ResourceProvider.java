/*
 * Supplies a RuleEvaluator for rules and a ValueScope for macros.
 */
package android.app;

interface ResourceProvider {
    RuleEvaluator getRules();
    ValueScope getMacros();
}
