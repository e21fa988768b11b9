/*
 * Writes one string into the named SharedPreferences file.
 */
package android.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

final class PreferenceStore {
    @SuppressLint({"CommitPrefEdits"})
    static void storePreference(Context ctx, String storeName, String key, String value) {
        // Mode 0 is Context.MODE_PRIVATE; apply() persists the edit asynchronously and reports no
        // failure.
        SharedPreferences sp = ctx.getSharedPreferences(storeName, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
