package android.app;

import java.util.Set;

/**
 * Rule evaluator that returns a new ConfigImpl on every getVisitors call and ignores the tag set
 * passed to recordRules.
 */
final class SettingsImpl implements RuleEvaluator {
    @Override
    public final TypeVisitors getVisitors() {
        return new ConfigImpl();
    }

    @Override
    public final void recordRules(Set<Tag> set) {
    }
}
