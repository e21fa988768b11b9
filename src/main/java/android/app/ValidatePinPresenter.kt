/*
 * Checks a PIN for a card through a use case created on first use and sends the result to the
 * view. submitPin shows a loading message and sends the PIN and card number. On success it hides
 * loading and opens card details for the same card. On failure it hides loading and shows the
 * error, with a follow-up that marks the PIN invalid.
 */
package android.app

import com.valdenia.customer.qr.R

class ValidatePinPresenter(
        private val validatePinCardView: ValidatePinView,
        cardPinUseCase: CardPinUseCase? = null) : BaseDialogPresenter<ValidatePinView>(validatePinCardView) {
    private val validateServiceLazy: Lazy<CardPinUseCase> =
            lazy { cardPinUseCase ?: ServiceFactory.cardPinUseCase() }

    fun submitPin(pin: String, cardInfo: CardInfo){
        view.showLoadingView(R.string.loading_text_validate)
        validateService.setPin(pin)
                .setCardNo(cardInfo.cardNumber)
                .subscribeWithLifecycleCallbacks(validatePinCardView.eventBus,{
                    view.hideLoadingView()
                    view.navigateToCardDetails(cardInfo)
                },{
                    view.hideLoadingView()
                    showErrorThen(it){
                        view.showPinInvalid()
                    }
                })
    }

    private val validateService: CardPinUseCase
        get() = validateServiceLazy.value
}
