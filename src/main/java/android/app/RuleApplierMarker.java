/*
 * Empty package-private marker interface; implementing it adds no methods.
 */
package android.app;

interface RuleApplierMarker {
}
