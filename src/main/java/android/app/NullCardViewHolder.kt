/*
 * Empty-state card holder; it inherits the base bind, which does nothing.
 */
package android.app

import android.view.View

class NullCardViewHolder(itemView: View): BaseCardViewHolder(itemView) {

}
