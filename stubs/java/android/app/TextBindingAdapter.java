// Stand-in for the data-binding adapters library's TextViewBindingAdapter.setText (com.android.databinding:adapters
// is not served for the 9.5.0 library); the generated bindings call it under this name.
package android.app;

import android.text.TextUtils;
import android.widget.TextView;

public class TextBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text != null && TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
