package android.app

import android.content.Intent
import com.valdenia.customer.qr.views.activities.home.HomeActivity

/**
 * Opens the home screen from any activity, the same way BaseActivity.toHomeActivity does:
 * an existing HomeActivity is reused, and the caller finishes (with its whole task when clearTask).
 */
object HomeRouter {
    fun open(
        activity: Activity,
        needRewardReload: Boolean = false,
        clearTask: Boolean = false,
        showTourismSuccess: Boolean = false
    ) {
        activity.startActivity(
            Intent(activity, HomeActivity::class.java)
                .putExtra("EXTRA_FLAG_SHOW_LOADING_HOME", needRewardReload)
                .putExtra("EXTRA_TOURISM_SHOW_DIALOG_SUCCESS", showTourismSuccess)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
        if (clearTask) activity.finishAffinity() else activity.finish()
    }
}
