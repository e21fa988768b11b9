package android.app;

/**
 * Interface that hands out a RuleEvaluator and a ValueScope, kept together for callers that need
 * both.
 */
interface StoreFactory {
    RuleEvaluator getSettings();

    ValueScope getStore();
}
