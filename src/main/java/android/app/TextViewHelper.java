/*
 * Calls setText on a TextView only when the new text differs from the current one. Spanned text is
 * compared with equals, and any other text is compared char by char.
 */
package android.app;

import android.text.Spanned;
import android.widget.TextView;

/** Sets the text of a TextView only when it actually changed. */
public class TextViewHelper {
    public static void setTextIfChanged(TextView text, CharSequence newText) {
        CharSequence oldText = text.getText();
        // Skips the call when both are the same reference, or when the new text is null and the
        // current text is empty; for example, old "" with new null does nothing.
        if (newText != oldText && (newText != null || oldText.length() != 0)) {
            if (newText instanceof Spanned && newText.equals(oldText)) {
                return;
            }
            if (!(newText instanceof Spanned)) {
                if (!textDiffers(newText, oldText)) {
                    return;
                }
            }
            text.setText(newText);
        }
    }

    /**
     * Returns true when exactly one side is null, when the lengths differ, or when any position
     * differs; for example, "abc" and "abd" differ at index 2.
     */
    private static boolean textDiffers(CharSequence newText, CharSequence oldText) {
        boolean z = false;
        if ((newText == null) != (oldText == null)) {
            return true;
        }
        if (newText == null) {
            return false;
        }
        int length = newText.length();
        if (length != oldText.length()) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (newText.charAt(i) != oldText.charAt(i)) {
                z = true;
                break;
            }
        }
        return z;
    }
}
