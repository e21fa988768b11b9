/*
 * Page listener that stubs the scroll callbacks, so implementers need only override
 * onPageSelected.
 */
package android.app

import android.support.v4.view.ViewPager

interface PageChangeListener : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(position: Int) = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

}
