/*
 * Loads the terms-and-conditions content and version, then records acceptance of that version.
 * loadTerms stores the version in termId and passes the content to the view; acceptTerms sends
 * termId, so it needs a successful load first, otherwise "0" is sent. Each callback hides the
 * loading view.
 */
package android.app

import com.valdenia.customer.qr.R

class TermAndConditionsPresenter(view: TermAndConditionsView) : BaseDialogPresenter<TermAndConditionsView>(view) {

    /**
     * Both services are created lazily on first use.
     */
    private val getTermAndConditionsService by lazy {
        ServiceFactory.createTermConditionUseCase()
    }

    private val acceptTermAndConditionService by lazy {
        ServiceFactory.createAcceptTermUseCase(AcceptTermService())
    }

    var termId:String = "0"
        private set

    fun loadTerms(){
        getTermAndConditionsService.subscribeWithLifecycleCallbacks(view.eventBus, {
            view.hideLoadingView()
            onTermsLoaded(it)
        }, {
            view.hideLoadingView()
            // A "RESPONSE_IS_NULL" error code gets its own string-resource dialog; any other error
            // goes to openErrorDialog.
            when(it.errorCode) {
                "RESPONSE_IS_NULL" -> showResourceDialog(R.string.DIALOG_RESPONSE_IS_NULL)
                else ->{
                    openErrorDialog(it, true)
                }
            }
        })
    }

    fun acceptTerms(){
        acceptTermAndConditionService.setVersion(termId)
        acceptTermAndConditionService.subscribeWithLifecycleCallbacks(view.eventBus, {
            view.hideLoadingView()
            view.showTermsAccepted()
        }, {
            view.hideLoadingView()
            // The dialog shows the raw error code, and OK only dismisses it.
            view.showDialogWithMessage(R.string.DIALOG_DEFAULT_TITLE, it.errorCode, R.string.DIALOG_BTN_OK, {
                it.dismiss()
            })
        })
    }

    fun onTermsLoaded(tcModel:WalletTermConditionResponseModel){
        view.hideLoading()
        // A null or empty version both become "0".
        termId = tcModel.versionTC?.let {
            if (it.isEmpty()) {
                null
            }else{
                it
            }
        } ?: "0"
        tcModel.content?.let {
            view.showTermsLink(it)
        }
    }

    fun isLoggedIn(): Boolean {
        return AppSession.isLoggedIn()
    }

    fun isRegistered():Boolean{
        return AppSession.isRegistered();
    }

}
