package android.app

import android.view.View

object ViewUtils {

    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    // Keeps the view's space in the layout.
    fun invisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    fun setOnClick(view: View?, block: () -> Unit) {
        view?.setOnClickListener { block() }
    }

    // Taps within intervalMs of the last handled one are ignored.
    fun setDebouncedClickListener(view: View?, intervalMs: Long, block: () -> Unit) {
        var lastClick = 0L
        view?.setOnClickListener {
            val now = android.os.SystemClock.elapsedRealtime()
            if (now - lastClick >= intervalMs) {
                lastClick = now
                block()
            }
        }
    }
}

fun View.show() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)

fun View.invisible() = ViewUtils.invisible(this)

// Ignores taps that follow the last accepted one within 500 ms.
fun View.setDebouncedClick(block: () -> Unit) {
    // The first click always counts, however soon after boot the clock reads.
    var lastClick: Long? = null
    setOnClickListener {
        val now = android.os.SystemClock.elapsedRealtime()
        val last = lastClick
        if (last == null || now - last >= 500) {
            lastClick = now
            block()
        }
    }
}

// Shows the view and makes it clickable again (a recycled keypad key may have been hidden).
fun View.enable() {
    visibility = View.VISIBLE
    isEnabled = true
}
