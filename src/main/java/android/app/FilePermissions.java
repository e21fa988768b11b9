package android.app;

import android.annotation.TargetApi;
import android.os.Build;

import java.io.File;

/**
 * Makes a file readable and writable only by its owner, on API level 9 and above.
 */
final class FilePermissions {
    /**
     * Parses Build.VERSION.SDK; a non-numeric value is logged and reported as 0, so makeOwnerOnly
     * returns false.
     */
    private static int version() {
        try {
            return Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            String sdk = String.valueOf(Build.VERSION.SDK);
            TagManagerLog.error(sdk.length() != 0 ? "Invalid version number: ".concat(sdk) : new String("Invalid version number: "));
            return 0;
        }
    }

    // Restricts the file to read/write access by its owner only.
    @TargetApi(9)
    static boolean makeOwnerOnly(String path) {
        if (version() < 9) {
            return false;
        }
        File file = new File(path);
        // Access is first cleared for everyone and then granted to the owner alone; the return
        // values are ignored, so true is returned even if a change fails.
        file.setReadable(false, false);
        file.setWritable(false, false);
        file.setReadable(true, true);
        file.setWritable(true, true);
        return true;
    }
}
