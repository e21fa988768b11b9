/*
 * Supplies per-rule visitors to collectActiveRules and receives its final active tags.
 */
package android.app;

import java.util.Set;

interface RuleEvaluator {
    TypeVisitors getVisitors();

    void recordRules(Set<Tag> tags);
}
