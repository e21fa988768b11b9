/*
 * Rule bundles six Tag lists: positive and negative predicates, tags to add and remove, and macros
 * to add and remove. The getters hand out the stored lists themselves, so changes made by callers
 * reach the rule. The macro lists have no getter and are read only by toString.
 */
package android.app;

import java.util.List;

public final class Rule {

    private List<Tag> positivePredicates;
    private List<Tag> negativePredicates;
    private List<Tag> addTags;
    private List<Tag> removeTags;
    private List<Tag> addMacros;
    private List<Tag> removeMacros;

    public List<Tag> getPositivePredicates() {
        return positivePredicates;
    }

    public List<Tag> getNegativePredicates() {
        return negativePredicates;
    }

    public List<Tag> getAddTags() {
        return addTags;
    }

    public List<Tag> getRemoveTags() {
        return removeTags;
    }

    @Override
    public String toString() {
        return "Positive predicates: " + positivePredicates + "  Negative predicates: " +
            negativePredicates + "  Add tags: " + addTags + "  Remove tags: " + removeTags +
            "  Add macros: " + addMacros + "  Remove macros: " + removeMacros;
    }
}
