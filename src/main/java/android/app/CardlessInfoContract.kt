/*
 * Defines a view that displays a fetched cardless info response, and a presenter that only adds
 * dialog opening.
 */
package android.app

interface CardlessInfoContract {
    interface View : AppView {
        fun showCardlessInfo(responseModel: CardlessInfoResponseModel)
    }

    interface Presenter : DialogOpener<View>
}
