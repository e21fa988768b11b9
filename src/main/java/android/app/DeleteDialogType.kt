/*
 * Maps each deletable product to the four string resource ids that its confirmation dialog needs.
 * SettingPresenter.toDeleteDialogType picks a constant from a source-of-fund type string.
 */
package android.app

import com.valdenia.customer.qr.R

/**
 * All four fields are string resource ids, not text, so they must be resolved through a Context
 * before they are shown.
 */
enum class DeleteDialogType(
        val description: Int,
        val title: Int,
        val confirmText: Int,
        val cancelText: Int
) {
    ACCOUNT(
            description = R.string.DIALOG_DESC_DELETE_ACCT,
            title = R.string.DIALOG_TITLE_DELETE_ACCT,
            confirmText = R.string.setting_delete_ac_confirm,
            cancelText = R.string.setting_delete_ac_cancle
    ),

    WELFARE(
            description = R.string.DIALOG_DESC_DELETE_WELFARE,
            title = R.string.DIALOG_TITLE_DELETE_WELFARE,
            confirmText = R.string.setting_delete_wf_confirm,
            cancelText = R.string.setting_delete_wf_cancle
    ),

    TOURISM(
            description = R.string.DIALOG_DESC_DELETE_TOURISM,
            title = R.string.DIALOG_TITLE_DELETE_TOURISM,
            confirmText = R.string.setting_delete_tc_confirm,
            cancelText = R.string.setting_delete_tc_cancle
    )
}
