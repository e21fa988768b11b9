/*
 * Final implementation of LocationApi that declares no fields or methods of its own.
 */
package android.app;

public final class LocationApiImpl
    implements LocationApi
{
}
