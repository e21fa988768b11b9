/*
 * Builds the account menu entries for the current home and decides which extra menu the view
 * shows. getMenuItems makes one entry each for netbank, welfare and tourism. For each,
 * CardSofStore decides between an entry for the available card and an "add" entry, and the entries
 * are then ordered by priority. showMenu reads the current home from prefs and gives the view
 * either the student loan entries or its default menu.
 */
package android.app

import com.valdenia.customer.qr.R

/**
 * view is used only by showMenu, and prefs supplies the current home key for both public paths.
 */
class NetbankMenuBuilder(
    private val view: NetbankMenuContract.View,
    private val prefs: CustomerPrefs = AppSession.getSessionOrCreate()
) {

    companion object

    fun getMenuItems(): ArrayList<PaotangAccountModel> {
        val items = mutableListOf<PaotangAccountModel>()
        val current = prefs.getCurrentHome()

        // Exactly three entries are added, one per card type. buildTourismItems returns a one-item
        // list that += appends.
        items += buildNetbankItem(current)
        items += buildWelfareItem(current)
        items += buildTourismItems(current)

        // Ascending priority puts the available cards (1, 2, 3) ahead of the add entries (11, 12,
        // 13).
        if (items.size > 1) items.sortWith(PriorityComparator<PaotangAccountModel>())

        // The add-welfare entry is dropped after sorting. For example, with only netbank available
        // the priorities are 1, 12 and 13, which sort and filter down to netbank followed by add
        // tourism.
        return items.filter { it.type != AccountMenuDestination.TO_ADD_WELFARE }.toArrayList()
    }

    /**
     * An available netbank entry carries its source of fund and is flagged when the current home
     * is netbank. Otherwise an add entry with an empty source and priority 11 is returned.
     */
    private fun buildNetbankItem(current: String): PaotangAccountModel {
        return if (CardSofStore.instance.isAcAvailable()) {
            PaotangAccountModel(
                AccountMenuDestination.TO_NETBANK,
                R.drawable.ic_menu_netbank,
                R.string.txt_netbank_acct,
                HomeTypes.isNetbankHome(current),
                false,
                CardSofStore.instance.getAcSof()?.sourceOfFund,
                1
            )
        } else {
            PaotangAccountModel(
                AccountMenuDestination.TO_ADD_NETBANK,
                R.drawable.ic_menu_add_card,
                R.string.txt_netbank_acct,
                false,
                false,
                "",
                11
            )
        }
    }

    /**
     * Follows the same pattern as buildNetbankItem for the welfare card, with priorities 2 and 12.
     */
    private fun buildWelfareItem(current: String): PaotangAccountModel {
        return if (CardSofStore.instance.isWfAvailable()) {
            PaotangAccountModel(
                AccountMenuDestination.TO_WELFARE,
                R.drawable.ic_menu_welfare,
                R.string.txt_welfare_card,
                HomeTypes.isWelfareHome(current),
                false,
                CardSofStore.instance.getWfSof()?.sourceOfFund,
                2
            )
        } else {
            PaotangAccountModel(
                AccountMenuDestination.TO_ADD_WELFARE,
                R.drawable.ic_menu_add_card,
                R.string.txt_welfare_card,
                false,
                false,
                "",
                12
            )
        }
    }

    /**
     * Always holds exactly one entry: tourism (priority 3) when available, or add tourism (13).
     */
    private fun buildTourismItems(current: String): ArrayList<PaotangAccountModel> {
        val items = arrayListOf<PaotangAccountModel>()

        if (CardSofStore.instance.isTcAvailable()) {
            items += PaotangAccountModel(
                AccountMenuDestination.TO_TOURISM,
                R.drawable.ic_menu_g_wallet,
                R.string.txt_tourism,
                HomeTypes.isTourismHome(current),
                false,
                CardSofStore.instance.getTcSof()?.sourceOfFund,
                3
            )
        } else {
            items += PaotangAccountModel(
                AccountMenuDestination.TO_ADD_TOURISM,
                R.drawable.ic_menu_add_card,
                R.string.txt_tourism,
                false,
                false,
                "",
                13
            )
        }

        return items
    }

    /**
     * Netbank and welfare homes both get the student loan entries, and a tourism home gets the
     * view's default menu.
     */
    fun showMenu() {
        val current = prefs.getCurrentHome()
        HomeTypeSwitch().apply {
            setAcAction { view.showItems(getStudentLoanItems()) }
            setWfAction { view.showItems(getStudentLoanItems()) }
            setTcAction { view.showDefaultMenu() }
        }.onHomeSelected(current)
    }

    /**
     * Builds a fresh single-entry student loan list on every call, with an empty source and
     * priority 21.
     */
    fun getStudentLoanItems(): ArrayList<PaotangAccountModel> {
        val items = arrayListOf<PaotangAccountModel>()
        items += PaotangAccountModel(
            AccountMenuDestination.TO_STUDENT_LOAN,
            R.drawable.ic_payment_edu,
            R.string.student_loan,
            false,
            false,
            "",
            21
        )
        return items
    }

    /**
     * Orders by ascending priority. Each element is cast to PaotangAccountModel, so an element of
     * any other type throws ClassCastException.
     */
    class PriorityComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return ((o1 as PaotangAccountModel).priority).compareTo((o2 as PaotangAccountModel).priority)
        }
    }
}
