/*
 * Final class that declares no fields, methods or constructors of its own.
 */
package android.app;

public final class Placeholder {
}
