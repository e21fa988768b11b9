package android.app

import com.valdenia.customer.qr.R
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

/**
 * ViewHolder ของ 1 row ใน picker วัน/เดือน/ปี
 *
 * มี TextView เดียว id `displayDate` – แสดง [DateModel.display] เท่านั้น
 */
class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** bind รายการนี้ → แสดง [DateModel.display] (เช่น "01", "ม.ค.") */
    fun bind(date: DateModel) {
        // This is looked up on every bind. Only display reaches the row; value is never shown.
        val displayDate: TextView = itemView.findViewById(R.id.displayDate)
        displayDate.text = date.display
    }
}
