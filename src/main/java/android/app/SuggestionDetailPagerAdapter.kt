package android.app

import android.support.v4.app.Fragment
import android.app.FragmentManager

class SuggestionDetailPagerAdapter(private val imageList: List<Fragment>, fm: FragmentManager) : gh(fm) {
    /**
     * Pages are prebuilt, so page order equals list order.
     */
    override fun ag(position: Int): Fragment {
        return imageList[position]
    }

    override fun getCount(): Int {
        return imageList.size
    }
}
