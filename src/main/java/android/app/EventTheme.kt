/*
 * Receipt themes, each carrying an icon id, a background drawable id and, for seasonal themes, a
 * date window. currentTheme returns E_DONATION for donations. Otherwise it returns the first
 * theme, in declaration order, that is active on the date, and falls back to ORIGINAL.
 */
package android.app

import com.valdenia.customer.qr.R
import org.joda.time.DateTime

enum class EventTheme(private val startDate: DateTime?,
                      private val endDate: DateTime?,
                      val iconId: Int,
                      val imageId: Int) {

    ORIGINAL(
        null,
        null,
        R.drawable.ic_theme_org,
        R.drawable.background
    ),
    VALENTINE(
        DateTime(2017, 2, 14, 0, 0),
        DateTime(2017, 2, 15, 0, 0),
        R.drawable.ic_theme_valentine,
        R.drawable.bg_receipt_inlove),
    SONGKRAN(
        DateTime(2017, 4, 13, 0, 0),
        DateTime(2017, 4, 17, 0, 0),
        R.drawable.ic_theme_songkran,
        R.drawable.bg_receipt_songkran),

    HAPPY_BIRTHDAY(
        null,
        null,
        R.drawable.ic_theme_hbd,
        R.drawable.bg_receipt_hbd),

    E_DONATION(
            null,
            null,
            R.drawable.ic_theme_e_donation,
        R.drawable.bg_receipt_e_donation);

    /**
     * The argument is a year number that replaces the stored year, so each window repeats every
     * year.
     */
    private fun startDateWithOffset(offset: Int) = startDate?.withYear(offset)

    private fun endDateWithOffset(offset: Int) = endDate?.withYear(offset)

    /**
     * Themes without dates are never active. The window includes its start instant and excludes
     * its end instant, so SONGKRAN runs from its start day up to the day before its end date.
     */
    fun isActiveOn(currentDate: DateTime) = startDate != null
            && endDate != null
            && currentDate >= startDateWithOffset(currentDate.year)
            && currentDate < endDateWithOffset(currentDate.year)

    companion object {
        fun currentTheme(isDonation: Boolean = false,
                         currentDate: DateTime = LocalizedDateTimeUtils.nowDateTime()) = when{
            isDonation -> E_DONATION
            else -> values().firstOrNull { it.isActiveOn(currentDate) } ?: ORIGINAL
        }
    }
}
