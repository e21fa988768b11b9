/*
 * Declares an interface whose implementers supply one boolean-returning method, with no default
 * body.
 */
package android.app;

public interface cf
{

    boolean bJ();
}
