package android.app

import android.content.Context

/**
 * Base of the app's own dialogs; each subclass sets its content view in init.
 */
open class BaseDialog(context: Context) : Dialog(context)
