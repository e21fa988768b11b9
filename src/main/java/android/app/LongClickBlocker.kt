/*
 * Shared listener that consumes each long press by returning true, so default long-press handling
 * is skipped.
 */
package android.app

import android.view.View

internal class LongClickBlocker private constructor() : View.OnLongClickListener {
    companion object {
        val instance = LongClickBlocker()
    }

    override fun onLongClick(v: View?): Boolean {
        return true
    }
}
