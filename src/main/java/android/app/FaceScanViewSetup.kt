package android.app

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.tourism.campaign.facescan.TourismFaceScanActivity
import com.tencent.youtu.ytagreflectlivecheck.ui.YTReflectLayout

/**
 * One-shot UI bootstrap for the TourismFaceScanActivity. Configures the toolbar
 * (inverse back button, transparent background, close-X home indicator) and makes
 * the YTReflectLayout fully opaque.
 */
fun TourismFaceScanActivity.setupView() {
    setupActionBar(this)
    setupReflectLayout(this)
}

private fun setupActionBar(activity: TourismFaceScanActivity) {
    // Without a support action bar, all toolbar styling is skipped without error.
    activity.supportActionBar?.let { actionBar ->
        actionBar.applyInverseBackButton()
        actionBar.setDisplayShowHomeEnabled(false)
        actionBar.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        actionBar.setHomeAsUpIndicator(R.drawable.ic_close)
    }
}

private fun setupReflectLayout(activity: TourismFaceScanActivity) {
    // Must run after the content view containing mYTReflectLayout is set; a null lookup would
    // throw when alpha is assigned.
    activity.findViewById<YTReflectLayout>(R.id.mYTReflectLayout).apply {
        alpha = 1.0f
    }
}
