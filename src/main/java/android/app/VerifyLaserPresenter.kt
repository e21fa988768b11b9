/*
 * Verifies the laser code from a citizen card and, outside the forgot-PIN flow, then registers the
 * card as a source of fund. verifyLaser builds the request and calls submitVerifyLaser. On
 * success, a forgotPinFlag of "Y" ends with onForgotPinVerified, while any other value keeps the
 * loading view up and chains addSourceOfFund. That call sends a one-item list; on success it saves
 * the list locally, records the session home and card number, and then tells the view. Both use
 * cases are created lazily, from the factory only when none was injected.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

class VerifyLaserPresenter(view: VerifyLaserView,
                           laserNumberUseCase: LaserNumberUseCase? = null,
                           manageSourceOfFundService: SourceOfFundUseCase? = null)
    : BaseDialogPresenter<VerifyLaserView>(view) {


    private val verifyLaserServiceLazy: Lazy<LaserNumberUseCase> =
            lazy { laserNumberUseCase ?: ServiceFactory.laserNumberUseCase() }
    private val addSofServiceLazy: Lazy<SourceOfFundUseCase> =
            lazy { manageSourceOfFundService ?: ServiceFactory.manageSourceOfFundService() }


    /**
     * The two flags do different jobs: forgotPinFlag (a string) chooses the path after success,
     * and _forgotPin (a boolean) goes into the request as isKeyIn.
     */
    fun verifyLaser(citizenLaser:String, cardInfo: CardInfo,forgotPinFlag:String,_forgotPin: Boolean){
        val req = buildVerifyLaserRequest(citizenLaser, cardInfo,_forgotPin)
        submitVerifyLaser(verifyLaserRequestModel = req,cardInfo = cardInfo,forgotPinFlag = forgotPinFlag)
    }

    fun submitVerifyLaser(verifyLaserRequestModel: VerifyLaserRequestModel,cardInfo: CardInfo, forgotPinFlag : String) {
        view.showLoadingView()
        verifyLaserService.setRequestBody(verifyLaserRequestModel)
                .subscribeWithLifecycleCallbacks(view.eventBus, {
                    when(forgotPinFlag){
                        "Y" -> {
                            view.hideLoadingView()
                            this.view.onForgotPinVerified()
                        }
                        else -> addSourceOfFund(cardInfo)
                    }
                }, {
                    view.hideLoadingView()
                    // Error code "MOI4" goes straight to the view's service error handler with no
                    // dialog; every other code opens an error dialog and then calls
                    // showVerifyLaserError.
                    when (it.errorCode){
                        "MOI4" -> view.showServiceError(it)
                        else -> handleVerifyLaserError(it)
                    }

                })
    }

    private fun handleVerifyLaserError(e: ServiceException) {
        openErrorDialog(e)
        view.showVerifyLaserError()
    }

    private val verifyLaserService: LaserNumberUseCase
        get() = verifyLaserServiceLazy.value
    private val addSOFService: SourceOfFundUseCase
        get() = addSofServiceLazy.value

    private fun String.stripDashes(): String {
        // Removes every hyphen, so "12-3456-78" becomes "12345678".
        return this.replace(Regex("[-]"), "")
    }

    fun addSourceOfFund(cardInfo:CardInfo) {
        val sofList = buildSourceOfFundList(cardInfo)
        addSOFService.setSofList(sofList).subscribeWithLifecycleCallbacks(view.eventBus, {
            view.hideLoadingView()
            saveSourceOfFund(sofList,cardInfo)
            view.onLaserVerified()
        }, {
            view.hideLoadingView()
            handleVerifyLaserError(it)
        })
    }

    private fun saveSourceOfFund(sofList: ArrayList<SourceOfFundModel>, cardInfo: CardInfo) {
        // Runs only after the remote add succeeds; a null card number is stored as an empty
        // string.
        CardSofStore.save(sofList)
        AppSession.setCurrentHome("WF")
        AppSession.setPracharatCardNumber(cardInfo.cardNumber ?: "")
    }

    fun buildVerifyLaserRequest(citizenLaser: String, cardInfo: CardInfo, forgotPin: Boolean): VerifyLaserRequestModel {
        return VerifyLaserRequestModel(
                birthDay = cardInfo.dateOfBirth ?: "",
                citizenId = cardInfo.citizenId ?: "",
                citizenLaser = citizenLaser.stripDashes(),
                firstName = cardInfo.firstName ?: "",
                lastName = cardInfo.lastName ?: "",
                isKeyIn = forgotPin
        )

    }

    private fun buildSourceOfFundList(cardInfo: CardInfo): ArrayList<SourceOfFundModel> {
        return arrayListOf(SourceOfFundModel(sourceOfFund = cardInfo.cardNumber ?: "",
                sourceOfFundType = "WF",
                sourceOfFundAlias = "${cardInfo.firstName ?: ""} ${cardInfo.lastName ?: ""}",
                sourceOfFundBankCode = "",
                managementFlag = "A",
                citizenId = cardInfo.citizenId ?: "")
        )
    }

    private companion object

}
