/*
 * Builds the rows for a day, month or year picker each time a type is chosen, and passes the
 * matching label resource id and the new list to the view. Every list starts with an all-zero
 * "unknown" row shown as unknownLabel, followed by the real entries. No list is kept between
 * calls.
 */
package android.app

import com.valdenia.customer.qr.R
import timber.log.Timber

/**
 * Presenter ของตัวเลือกวัน/เดือน/ปี – สร้างรายการตามประเภทที่เลือกแล้วส่งให้ [DatePickerView] แสดง
 */
class DatePickerPresenter(
    private val view: DatePickerView,
    private val unknownLabel: String,
) {
    companion object {
        /** จำนวนปีย้อนหลังจากปีปัจจุบันที่แสดงใน picker */
        private const val MAX_BACK_YEAR = 150
    }

    /**
     * ผู้ใช้เลือกประเภท (วัน/เดือน/ปี) → สร้างรายการใหม่ส่งให้ View แสดง
     *
     * day 32 รายการ (รวม "00") / month 13 รายการ (รวม "00") / year เรียงจากปีปัจจุบันถอยหลัง
     */
    fun onTypeSelected(type: DatePart) {
        // The when yields a Pair, which is split into the label id and the list in one step.
        val (labelResId, items) = when (type) {
            DatePart.DAY -> R.string.txt_day to buildDayItems()
            DatePart.MONTH -> R.string.txt_month to buildMonthItems()
            DatePart.YEAR -> R.string.txt_year to buildYearItems()
        }
        view.showItems(labelResId, items)
    }

    /** รายการวัน: `00`(ยังไม่ระบุ) + "01".."31" */
    private fun buildDayItems(): ArrayList<DateModel> {
        val list = ArrayList<DateModel>()
        list.add(DateModel("00", unknownLabel))
        for (i in 1..31) {
            // Zero-pads so values sort and match two-digit form, e.g. 7 → "07".
            val v = "%02d".format(i)
            list.add(DateModel(v, v))
        }
        return list
    }

    /** รายการเดือน: `00`(ยังไม่ระบุ) + ม.ค.–ธ.ค. */
    private fun buildMonthItems(): ArrayList<DateModel> {
        val list = ArrayList<DateModel>()
        val months = arrayListOf(
            unknownLabel, "ม.ค.", "ก.พ.", "มี.ค.", "เม.ย.", "พ.ค.", "มิ.ย.",
            "ก.ค.", "ส.ค.", "ก.ย.", "ต.ค.", "พ.ย.", "ธ.ค.",
        )
        // The index doubles as the month value, so unknownLabel at 0 gives "00" and "ธ.ค." at 12
        // gives "12".
        months.forEachIndexed { index, month ->
            Timber.d("$index $month")
            list.add(DateModel("%02d".format(index), month))
        }
        return list
    }

    /**
     * รายการปี: `0000`(ยังไม่ระบุ) + ปีปัจจุบันถอยหลัง [MAX_BACK_YEAR] ปี
     *
     * value เป็น ค.ศ. (`"%04d".format(ปี)`) ส่วน display เป็น พ.ศ. (ค.ศ. + 543)
     */
    private fun buildYearItems(): ArrayList<DateModel> {
        val list = ArrayList<DateModel>()
        val maxYear = ThaiDateConfig.today().year
        // With a current year of 2024, minYear is 1874, and the inclusive downTo yields 151 year
        // rows plus the unknown row; 2024 is displayed as 2567.
        val minYear = maxYear - MAX_BACK_YEAR
        list.add(DateModel("0000", unknownLabel))
        for (i in maxYear downTo minYear) {
            list.add(
                DateModel(
                    value = "%04d".format(i),
                    display = "%04d".format(i + 543),
                ),
            )
        }
        return list
    }
}
