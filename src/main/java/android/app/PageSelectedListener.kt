package android.app

import android.support.v4.view.ViewPager

/**
 * Page change listener for screens that only react to the selected page.
 */
interface PageSelectedListener : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
