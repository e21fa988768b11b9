/*
 * Empty package-private interface with no methods.
 */
package android.app;

interface StubDelegate  {
}
