package android.app

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

fun FragmentManager.replaceFragment(
    containerViewId: Int,
    fragment: Fragment,
    tag: String? = null
) {
    // commit() schedules the transaction instead of running it at once. It throws if the state was
    // already saved.
    beginTransaction()
        .replace(containerViewId, fragment, tag)
        .commit()
}

// The fragment's view; throws when called before onCreateView or after onDestroyView.
fun Fragment.requireView(): android.view.View =
    view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView")
