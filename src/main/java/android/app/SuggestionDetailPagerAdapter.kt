/*
 * Pages through a fixed list of fragments supplied by the caller, one page per list entry in list
 * order.
 */
package android.app

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class SuggestionDetailPagerAdapter(private val imageList: List<Fragment>, fm: FragmentManager) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return imageList[position]
    }

    override fun getCount(): Int {
        return imageList.size
    }
}
