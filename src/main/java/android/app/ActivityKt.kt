/*
 * Activity extensions for toasts, share intents, a screen-on check and launcher shortcuts. The
 * share and shortcut builders only return objects that the caller must start or publish. The two
 * shortcut helpers need API 25, so callers must check the version first.
 */
package android.app

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.graphics.drawable.Icon
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.view.Display
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.valdenia.customer.qr.R
import java.util.Collections

fun Activity.showToastResId(stringRes: Int, duration: Int) {
    Toast.makeText(this, stringRes, duration).show()
}

fun Activity.showToastText(text: String, duration: Int) {
    Toast.makeText(this, text, duration).show()
}

fun Activity.showToastWithImageResId(stringRes: Int, drawableRes: Int) {
    showToastWithImage(getString(stringRes), ContextCompat.getDrawable(this, drawableRes))
}

/**
 * Inflates with a null parent, so the layout root's params are not applied. The drawable sits
 * above the text, and a null drawable leaves the toast text-only. The duration is always short and
 * the toast is always centred.
 */
fun Activity.showToastWithImage(msg: CharSequence, drawable: Drawable?) {
    val mInflater = layoutInflater
    val layout = mInflater.inflate(R.layout.toast_with_image, null)

    layout.findViewById<TextView>(R.id.tvToastSuccess).text = msg
    layout.findViewById<TextView>(R.id.tvToastSuccess)
            .setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)

    val toast = Toast(this)
    toast.view = layout
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.duration = Toast.LENGTH_SHORT
    toast.show()
}

fun Activity.createShareImageIntent(uri: Uri): Intent {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
    shareIntent.type = "image/*"
    return shareIntent
}

fun Activity.isDisplayStateOn(): Boolean {
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            val displayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            // The screen counts as on when any display is in a state other than off, so a dozing
            // display also counts as on.
            return displayManager.displays.any { it.state != Display.STATE_OFF }
        }
        // Display states are unavailable before API 20, so ask the power manager instead
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isScreenOn
    } catch (e: Exception) {
    }

    // Any exception from the service lookup ends up here and is reported as screen off.
    return false
}

/**
 * Builds the shortcut but does not register it. The icon argument is a drawable resource id.
 */
@TargetApi(Build.VERSION_CODES.N_MR1)
fun Activity.createShortcutApp(id: String, shortLabel: String, longLabel: String, rank: Int,
                               icon: Int, intent: Intent): ShortcutInfo {

    return ShortcutInfo.Builder(this, id)
            .setShortLabel(shortLabel)
            .setLongLabel(longLabel)
            .setRank(rank)
            .setIcon(Icon.createWithResource(this, icon))
            .setIntent(intent)
            .build()
}

@TargetApi(Build.VERSION_CODES.N_MR1)
fun Activity.deleteShortcutApp(id: String) {
    val shortcutManager = getSystemService(ShortcutManager::class.java)

    // Removes only the dynamic shortcut with this id.
    shortcutManager.removeDynamicShortcuts(Collections.singletonList(id))
}
