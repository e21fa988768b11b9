/*
 * Describes one macro: its rules, the tags each rule adds (tags, keys) and removes (altTags,
 * altKeys), and a fallback tag. expandMacro hands these maps to MacroRuleApplier and uses
 * defaultTag when no rule leaves a tag active.
 */
package android.app;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MacroDefinition {
    private final Set<Rule> rules;
    private final Map<Rule, List<Tag>> tags;
    private final Map<Rule, List<String>> keys;
    private final Map<Rule, List<Tag>> altTags;
    private final Map<Rule, List<String>> altKeys;
    private Tag defaultTag;

    public MacroDefinition() {
        this.rules = new HashSet();
        this.tags =  new HashMap();
        this.keys =  new HashMap();
        this.altTags =  new HashMap();
        this.altKeys = new HashMap();
    }

    /**
     * Getters return the internal collections themselves, so whoever builds the definition fills
     * them in place.
     */
    public final Set<Rule> getRules() {
        return this.rules;
    }

    public final Map<Rule, List<Tag>> getTags() {
        return this.tags;
    }

    public final Map<Rule, List<String>> getKeys() {
        return this.keys;
    }

    public final Map<Rule, List<String>> getAltKeys() {
        return this.altKeys;
    }

    public final Map<Rule, List<Tag>> getAltTags() {
        return this.altTags;
    }

    public final Tag getDefaultTag() {
        return this.defaultTag;
    }
}
