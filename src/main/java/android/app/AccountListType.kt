/*
 * Row kinds. The adapter uses their ordinals as RecyclerView view type codes.
 */
package android.app

enum class AccountListType {
    NORMAL,
    G_WALLET,
    OTHER
}
