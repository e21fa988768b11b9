/*
 * Extension helpers that style a support ActionBar. Two of them set a black or white back arrow as
 * the up indicator and remove the bar's elevation, and one paints a solid background from a colour
 * resource.
 */
package android.app

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v7.app.ActionBar
import android.support.v4.content.ContextCompat
import com.valdenia.customer.qr.R

fun ActionBar.applyBackButton() {
    setDisplayHomeAsUpEnabled(true)
    setHomeAsUpIndicator(R.drawable.nav_back_black)
    elevation = 0F
}

fun ActionBar.applyInverseBackButton() {
    setDisplayHomeAsUpEnabled(true)
    setHomeAsUpIndicator(R.drawable.nav_back_white)
    elevation = 0F
}

fun ActionBar.applyBackgroundColor(context: Context, colorRes: Int) {
    val color = ContextCompat.getColor(context, colorRes)
    setBackgroundDrawable(ColorDrawable(color))
}
