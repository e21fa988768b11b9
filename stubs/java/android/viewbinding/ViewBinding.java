// Generated-code stand-in: android.viewbinding.ViewBinding, which the data-binding build step
// normally writes (com.android.databinding:viewbinding is not served). ViewDataBinding implements it.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
