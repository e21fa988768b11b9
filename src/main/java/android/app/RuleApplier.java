/*
 * Decides how a matched rule changes the add and remove tag sets.
 */
package android.app;

import java.util.Set;

interface RuleApplier {
    void applyRule(Rule rule, Set<Tag> addTags, Set<Tag> removeTags, TypeVisitors typeVisitors);
}
