/*
 * Abstract base typed by a Result, declaring no members of its own.
 */
package android.app;

public abstract class ResultBase<R extends Result> { }
