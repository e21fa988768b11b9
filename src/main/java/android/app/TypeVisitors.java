/*
 * Scopes for negative and positive predicate results, plus markers that rule appliers request.
 */
package android.app;

interface TypeVisitors {
    ValueScope getNegativeScope();

    ValueScope getPositiveScope();

    RuleApplierMarker getPriorityMarker();

    RuleApplierMarker getFallbackMarker();

    RuleApplierMarker getSeenMarker();

    RuleApplierMarker getDoneMarker();
}
