/*
 * Declares an empty package-private final class with no members.
 */
package android.app;

final class ConstantsHolder {
}
