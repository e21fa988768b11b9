/*
 * Declares a source that supplies a View, or null when it has none.
 */
package android.app

import android.view.View

interface ViewProvider {
    fun getView(): View?
}
