/*
 * Declares no members of its own beyond those of EnabledCheck.
 */
package android.app;

public interface MeasurementInterface extends EnabledCheck {}
