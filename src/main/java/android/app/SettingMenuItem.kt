/*
 * Pairs a required SettingItemType with an optional description and an optional Drawable icon,
 * which defaults to null.
 */
package android.app

import android.graphics.drawable.Drawable

import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable

data class SettingMenuItem(
	@NotNull
	val menu: SettingItemType,
	@Nullable
	val description: String?,
	@Nullable
	val icon: Drawable? = null
)
