package android.app;

/**
 * Base type for the flag value accessors
 */
public class FlagBase<T> {}
