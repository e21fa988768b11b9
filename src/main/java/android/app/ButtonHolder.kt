/*
 * Base RecyclerView holder for keypad keys: each subclass keeps its button type and draws an
 * integer state in bind.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.View

internal abstract class ButtonHolder(itemView: View,
                                     protected val buttonType: KeypadButtonType) :
        RecyclerView.ViewHolder(itemView) {

    abstract fun bind(state: Int)
}
