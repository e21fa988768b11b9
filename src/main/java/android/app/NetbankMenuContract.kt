/*
 * Contract for the view that NetbankMenuBuilder.showMenu fills with menu entries.
 */
package android.app

interface NetbankMenuContract {

    interface View {

        fun showDefaultMenu()

        fun showItems(items: ArrayList<PaotangAccountModel>)
    }
}
