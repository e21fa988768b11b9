package android.app;

import android.content.DialogInterface;

import com.google.android.gms.tagmanager.PreviewActivity;

/**
 * Dialog click listener made for a preview activity; the constructor keeps no reference to that
 * activity, and onClick takes no action for any button.
 */
public final class PreviewClickListener implements DialogInterface.OnClickListener {
    public PreviewClickListener(PreviewActivity previewActivity) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
