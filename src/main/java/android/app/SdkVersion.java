/*
 * Parses Build.VERSION.SDK as the API level. A non-numeric value logs a warning and yields 0.
 */
package android.app;

import android.os.Build;

public final class SdkVersion {
	public static int version() {
		int n;

		try {
			n = Integer.parseInt(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			Log2.warn("Invalid version number", Build.VERSION.SDK);
			n = 0;
		}

		return n;
	}
}
