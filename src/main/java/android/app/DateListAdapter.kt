/*
 * Shows a list of date values for one part of a date, and reports each tapped item together with
 * that part to the listener.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valdenia.customer.qr.R

class DateListAdapter(
    private val dialogType: DatePart,
    private var dates: ArrayList<DateModel>,
    private val listener: DateSelectListener
) : RecyclerView.Adapter<DateViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        return DateViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_date_list_dialog_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        // A position past the end of the list binds an empty DateModel instead of failing.
        val date = dates.getOrNull(position) ?: DateModel()
        holder.bind(date)
        // The click closure captures this bind's date, so a reused holder reports the item it was
        // last bound to.
        holder.itemView.setOnClickListener { _ ->
            listener.onDateSelected(date, dialogType)
        }
    }

    override fun getItemCount(): Int {
        return dates.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun updateDates(dates: ArrayList<DateModel>) {
        // Keeps the caller's list by reference and redraws every row.
        this.dates = dates
        notifyDataSetChanged()
    }
}
