/*
 * Parses a name to GZIP when it equals "GZIP" in any case, else NONE, null included.
 */
package android.app;

public enum CompressionType {
	NONE,
    GZIP;
    
    public static CompressionType parse(final String s) {
        if ("GZIP".equalsIgnoreCase(s)) {
            return CompressionType.GZIP;
        }
        return CompressionType.NONE;
    }
}
