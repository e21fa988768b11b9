/*
 * Picks the first QrResponse from a list, throwing when the list is empty.
 */
package android.app

import io.reactivex.functions.Function

object FirstItemMapper : Function<List<QrResponse>, QrResponse> {
    override fun apply(list: List<QrResponse>) = list.first()
}
