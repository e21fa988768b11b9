/*
 * Holds a non-null body string in a nested data class with its own toString.
 */
package android.app

import org.jetbrains.annotations.NotNull

class QrNotification {
    data class Code(
        @NotNull
        private val body: String
    ) {
        override fun toString() = "QRNotification(body=$body)"
    }
}
