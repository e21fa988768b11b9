/*
 * Empty package-private final class with no members or behaviour.
 */
package android.app;

final class Placeholder3 {
}
