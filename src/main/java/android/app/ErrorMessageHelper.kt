/*
 * Turns a ServiceException's errorCode into user text by looking up a string resource named
 * DIALOG_<code> by name at runtime. When no such resource exists, it falls back to a generic error
 * string. The public methods differ only in whether they pass the exception message as a format
 * argument and whether they append the code in brackets.
 */
package android.app

import android.content.Context
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

class ErrorMessageHelper {

    companion object {
        fun getErrorMessage(context: Context, error: ServiceException): String {
            // Looks up the resource by errorCode.
            return context.getString(getDialogStringId(context, error.errorCode))
        }

        fun getErrorMessageWithCode(context: Context, error: ServiceException): String {
            // Example: code E01 whose resource text contains %s gives that text with the message
            // inserted, followed by " [E01]"; a text without a placeholder ignores the message.
            return context.getString(getDialogStringId(context, error.errorCode), error.message) + " [" + error.errorCode + "]"
        }

        fun getErrorMessageWithCodeSuffix(context: Context, error: ServiceException): String {
            return context.getString(getDialogStringId(context, error.errorCode)) + " [" + error.errorCode + "]"
        }

        /**
         * getIdentifier returns 0 when no resource has that name, and a null code builds the name
         * DIALOG_null.
         */
        private fun getDialogStringId(context: Context, code: String?): Int {
            val id =
                context.resources.getIdentifier("DIALOG_${code}", "string", context.packageName)
            return if (id == 0) {
                R.string.DIALOG_APP_COMMON_ERROR_WITHOUT_CODE
            } else {
                id
            }
        }

        /**
         * Title lookup adds _TITLE, so errorCd E01 looks for DIALOG_E01_TITLE and otherwise uses
         * the default title.
         */
        fun getDialogTitle(context: Context, errorCd: String): String {
            val id =
                context.resources.getIdentifier("DIALOG_${errorCd}_TITLE", "string", context.packageName)
            return if (id == 0) {
                context.getString(R.string.DIALOG_DEFAULT_TITLE)
            } else {
                context.getString(id)
            }
        }

        fun getErrorText(context: Context, error: ServiceException): String =
            context.getString(getDialogStringId(context, error.errorCode))

    }
}
