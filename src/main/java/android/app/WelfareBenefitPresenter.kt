/*
 * Loads the details of a welfare card and shows its benefit list. If the list is null or empty, or
 * the request fails, the empty state is shown instead. The loading indicator appears before the
 * request and is hidden on either outcome.
 */
package android.app

import com.valdenia.customer.qr.R

class WelfareBenefitPresenter(
        view: CardDetailView,
        private var cardDetailService: CardDetailsRequest = ServiceFactory.provideCardDetailService()
) : BaseDialogPresenter<CardDetailView>(view) {

    fun loadCardDetail(detailReqGet: GetCardDetailRequestModel) {
        view.showLoading()
        cardDetailService.setBody(detailReqGet)
                .subscribeWithLifecycleCallbacks(
                        view.eventBus,
                        { detail ->
                            view.hideLoading()
                            showCardDetail(detail)
                        },
                        { e ->
                            // handle specific error for welfare
                            // RESPONSE_IS_NULL gets its own dialog, any other code is an application error
                            if (e.errorCode != "RESPONSE_IS_NULL") {
                                openErrorDialog(e)
                            } else {
                                showResourceDialog(R.string.DIALOG_RESPONSE_IS_NULL)
                            }
                            // After either kind of error the screen switches to the empty state.
                            view.hideLoading()
                            view.showEmpty()
                        }
                )
    }

    private fun showCardDetail(response: GetCardDetailResponseModel) {
        val benefitList = response.benefitList
        // A null list and an empty list both lead to the empty state.
        if (benefitList.isNullOrEmpty()) {
            view.showEmpty()
        } else {
            // Converts the server timestamp to the display pattern; a null infoDate is passed on
            // as an empty string.
            val infoDate: String = ThaiDateConfig.formatServerDateTime("yyyy-MM-dd HH:mm:ss.SSS",response.infoDate?: "", "dd MMM yyyy HH:mm น.")
            view.showDetail(benefitList.toArrayList(),infoDate)
        }
    }
}
