/*
 * Applies a matched macro rule by looking it up in the definition's per-rule maps: the tags listed
 * for it are added and its alt tags are removed. A rule missing from a map changes nothing on that
 * side.
 */
package android.app;

import java.util.List;
import java.util.Map;
import java.util.Set;

final class MacroRuleApplier implements RuleApplier {
    private final Map addedTags;
    private final Map addedKeys;
    private final Map removedTags;
    private final Map removedKeys;

    /**
     * val and valKeys are the definition's altTags and altKeys, so they feed the remove side.
     */
    MacroRuleApplier(MacroEvaluator evaluator, Map tags, Map keys, Map val, Map valKeys) {
        this.addedTags = tags;
        this.addedKeys = keys;
        this.removedTags = val;
        this.removedKeys = valKeys;
    }

    @Override
    public final void applyRule(Rule rule, Set<Tag> addedTagsSet, Set<Tag> removedTagsSet, TypeVisitors typeVisitors) {
        List addedTagsList = (List)this.addedTags.get(rule);
        this.addedKeys.get(rule);
        if (addedTagsList != null) {
            addedTagsSet.addAll(addedTagsList);
            typeVisitors.getPriorityMarker();
        }

        List removedTagsList = (List)this.removedTags.get(rule);
        this.removedKeys.get(rule);
        if (removedTagsList != null) {
            removedTagsSet.addAll(removedTagsList);
            typeVisitors.getFallbackMarker();
        }

    }
}
