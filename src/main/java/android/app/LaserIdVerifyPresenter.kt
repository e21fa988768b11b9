/*
 * Runs two identity checks for a dialog view through one shared reactive chain: the citizen id is
 * checked, then the campaign profile is fetched and shown, and then either a verification without
 * a laser number or a certification with one is called. Each step is started by flatMap only after
 * the step before it emits, so a failure ends the chain before later calls. Every service
 * observable is built against the view's event bus. The result string goes to displayLaserId, and
 * service errors open the error dialog. isFormValid decides whether the inputs are complete enough
 * to submit.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class LaserIdVerifyPresenter(
    view: LaserIdVerifyView,
    private val verifyCitizenIdService: CitizenIdCheck = ServiceFactory.getVerifyCitizenIdService(),
    private val getTourismCampaignStatusService: CampaignStatusUseCase = ServiceFactory.getTourismCampaignStatusService(),
    private val verifyLaserIdService: CitizenVerification = ServiceFactory.getVerifyLaserIdService(),
    private val certifyLaserIdService: CertifyLaserUseCase = ServiceFactory.getCertifyLaserIdService()
) : BaseDialogPresenter<LaserIdVerifyView>(view) {

    fun submitCitizenVerification(
        citizenId: String,
        birthDate: String,
        firstName: String,
        lastName: String
    ) {
        // The Boolean from the id check is not read, so any emission moves the chain on. The
        // loading view is shown on subscribe and hidden after the chain completes or fails.
        checkCitizenId(citizenId)
            .flatMap { fetchCampaignStatus(citizenId) }
            .doOnNext { view.showCampaignStatus(it) }
            .flatMap {
                // The profile is already on screen by this point, so it stays visible even if this
                // last call fails.
                verifyLaserId(
                    citizenId = citizenId,
                    birthDate = birthDate,
                    firstName = firstName,
                    lastName = lastName
                )
            }
            .doOnSubscribe { view.showLoadingView() }
            .doAfterTerminate { view.hideLoadingView() }
            .subscribe(object : ServiceCallback<String>() {
                override fun onNext(response: String) = showResult(response)

                override fun onServiceError(e: ServiceException) = showError(e)
            })
    }

    fun submitLaserVerification(
        citizenId: String,
        laserId: String,
        birthDate: String,
        firstName: String,
        lastName: String
    ) {
        // Same chain as submitCitizenVerification, except that the last step certifies the laser
        // number the user typed.
        checkCitizenId(citizenId)
            .flatMap { fetchCampaignStatus(citizenId) }
            .doOnNext { view.showCampaignStatus(it) }
            .flatMap {
                certifyLaserId(
                    citizenId = citizenId,
                    laserId = laserId,
                    birthDate = birthDate,
                    firstName = firstName,
                    lastName = lastName
                )
            }
            .doOnSubscribe { view.showLoadingView() }
            .doAfterTerminate { view.hideLoadingView() }
            .subscribe(object : ServiceCallback<String>() {
                override fun onNext(response: String) = showResult(response)

                override fun onServiceError(e: ServiceException) = showError(e)
            })
    }

    private fun showResult(response: String) = view.displayLaserId(response)

    private fun checkCitizenId(citizenId: String): Observable<Boolean> =
        verifyCitizenIdService.setCitizenId(citizenId).buildObservableWithLifeCycle(view.eventBus)

    private fun fetchCampaignStatus(citizenId: String): Observable<CitizenProfile> =
        getTourismCampaignStatusService.withCitizenId(citizenId).buildObservableWithLifeCycle(view.eventBus)

    /**
     * Passes an empty laser id here; only certifyLaserId sends the laser number.
     */
    private fun verifyLaserId(
        citizenId: String,
        birthDate: String,
        firstName: String,
        lastName: String
    ): Observable<String> = verifyLaserIdService
        .setCitizenId(citizenId)
        .setLaserId("")
        .setBirthDate(birthDate)
        .setName(firstName, lastName)
        .buildObservableWithLifeCycle(view.eventBus)

    private fun certifyLaserId(
        citizenId: String,
        laserId: String,
        birthDate: String,
        firstName: String,
        lastName: String
    ): Observable<String> = certifyLaserIdService
        .withCitizenId(citizenId)
        .withLaserNumber(laserId)
        .withBirthDate(birthDate)
        .withName(firstName, lastName)
        .buildObservableWithLifeCycle(view.eventBus)

    fun showError(t: ServiceException) = openErrorDialog(t)

    /**
     * Every field must be non-empty and birthYear must differ from "0000", while laserId may be
     * empty only for REGISTRATION. For example, laserId "" with REGISTRATION and all other fields
     * filled gives true, but the same input with any other flow gives false.
     */
    fun isFormValid(
        citizenId: String,
        laserId: String,
        firstName: String,
        lastName: String,
        birthYear: String,
        flowPurpose: PinFlow
    ): Boolean = citizenId.isNotEmpty() && firstName.isNotEmpty() && lastName.isNotEmpty() &&
            birthYear != "0000" && (laserId.isNotEmpty() || flowPurpose == PinFlow.REGISTRATION)
}
