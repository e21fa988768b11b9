/*
 * Applies a matched top-level rule by copying the rule's own add and remove tags into the sets
 * that collectActiveRules later subtracts.
 */
package android.app;

import java.util.Set;

final class DefaultRuleApplier implements RuleApplier {
    DefaultRuleApplier(MacroEvaluator evaluator) {
    }

    @Override
    public final void applyRule(Rule rule, Set<Tag> addTags, Set<Tag> removeTags, TypeVisitors typeVisitors) {
        addTags.addAll(rule.getAddTags());
        removeTags.addAll(rule.getRemoveTags());
        typeVisitors.getSeenMarker();
        typeVisitors.getDoneMarker();
    }
}
