/*
 * Sets up the landing activity as an extension function: it reads the card model from the intent,
 * fills the card header, creates the list adapter and wires swipe-to-refresh to the presenter.
 * bindIntent runs first because bindCardInfo reads activity.myCardsData, and with no card model
 * the header is left as laid out.
 */
package android.app

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.mcc.landing.MccLandingPageActivity

fun MccLandingPageActivity.setupView() {
    bindIntent(this)
    bindCardInfo(this)
    setupRecyclerView(this)
    setupSwipeRefresh(this)
}

private fun bindIntent(activity: MccLandingPageActivity) {
    // The key EXTRA_MODEL has to match the one the starting intent used; a missing extra leaves
    // myCardsData null.
    activity.myCardsData = activity.intent.getParcelableExtra("EXTRA_MODEL")
}

private fun bindCardInfo(activity: MccLandingPageActivity) {

    val cardModel=activity.myCardsData

    cardModel?.let{
        activity.findViewById<ImageView>(R.id.ivMccLandingCard).setImageResource(getCardIcon(it.cardType))
        // Prepaid cards show a fixed card name string instead of the holder name.
        if(it.cardType=="PREPAID"){
            activity.findViewById<TextView>(R.id.tvMccLandingCardName).text =activity.getString(R.string.krungthai_travel_card)
        }else{
            activity.findViewById<TextView>(R.id.tvMccLandingCardName).text =it.cardHolderName
        }

        // A null cardNo becomes the text "null" through toString before it is formatted.
        activity.findViewById<TextView>(R.id.tvMccLandingCardNo).text=AnyIdValue(AnyIdType.CARD_NUMBER,it.cardNo.toString()).formattedId
    }

}

private fun setupRecyclerView(activity: MccLandingPageActivity) {
    val context = activity
    // The adapter starts with an empty list and the activity as its listener.
    activity.adapter = MccLandingAdapter(context, ArrayList())
    activity.adapter.setListener(activity)
    activity.findViewById<RecyclerView>(R.id.recyclerViewMccLanding).apply {
        layoutManager = LinearLayoutManager(context)
        isNestedScrollingEnabled = false
        setHasFixedSize(true)
        adapter = activity.adapter
    }
}

private fun setupSwipeRefresh(activity: MccLandingPageActivity) {
    activity.findViewById<SwipeRefreshLayout>(R.id.swipeLayoutMccLanding).setOnRefreshListener(object :SwipeRefreshLayout.OnRefreshListener{
        override fun onRefresh() {
            val swipeRefresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipeLayoutMccLanding)
            // The presenter is asked to refresh only while the layout reports that it is
            // refreshing.
            if (swipeRefresh.isRefreshing) {
                activity.presenter.refresh()
            }
        }

    } )
}

/**
 * Matching is exact and case-sensitive: "Ultima" and "Debit" get their own icons, while null,
 * PREPAID or any other type keeps the travel card image.
 */
private fun getCardIcon(cardType: String?): Int {
    var icon:Int = R.drawable.img_travel_card_blue
    cardType?.let{
        icon=when (cardType) {
            "Ultima" -> {
                R.drawable.ic_card_debit_ultima
            }
            "Debit" -> {
                R.drawable.ic_card_debit
            }
            else -> {R.drawable.img_travel_card_blue}
        }
    }

    return icon
}
