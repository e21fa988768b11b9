/*
 * Read-only view of a single boolean switch that gates validation.
 */
package android.app;

public interface ValidationFlag
{

    public abstract boolean isValidationEnabled();
}
