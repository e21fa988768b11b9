/*
 * Fragment lifecycle stages in callback order, plus the extra states NULL and NORMAL.
 */
package com.valdenia.customer.qr.core

enum class FragmentState {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH,
    NULL,
    NORMAL
}
