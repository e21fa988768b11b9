/*
 * Runs a face-liveness check in two network steps for a FaceVerifyView. requestRgbConfig fetches a
 * color sequence, sends it to the SDK callback as JSON, and keeps the returned refCode in token.
 * requestVideoUpload then sends that token to the face verify service along with the SDK's own
 * JSON body, the citizen ID, a blink count from prefs and the stored ID card image. The server's
 * result is turned into FaceCompareResultModel JSON and handed back through the SDK upload
 * callback. Because token starts empty, an upload made before a successful RGB config request
 * carries an empty refCode.
 */
package android.app

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.valdenia.customer.qr.BuildConfig
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException
import com.tencent.youtu.ytfacelive.interfaces.YTRGBConfigRequest
import com.tencent.youtu.ytfacelive.interfaces.YTUploadVideoRequest
import java.security.SecureRandom
import java.util.Locale

class FaceVerifyPresenter(
    view: FaceVerifyView,
    prefs: CustomerPrefs = AppSession.getSessionOrCreate() as CustomerPrefs,
    getColorSequenceService: ColorSequenceService = ServiceFactory.createColorSequenceService(),
    verifyFaceService: FaceVerifyService = ServiceFactory.getVerifyFaceService()
) : BaseDialogPresenter<FaceVerifyView>(view) {
    private val prefs = prefs
    private val colorSequenceService = getColorSequenceService
    private val faceVerifyService = verifyFaceService
    /**
     * Ref code from the latest successful color-sequence response; buildRequestBody reads it as
     * refCode.
     */
    private var token = ""

    /**
     * Logged-in users go straight to the home screen; otherwise the progress indicator is hidden
     * and the user stays on this screen.
     */
    fun onNextStep() {
        if (prefs.isLoggedIn()) {
            view.toHomeActivity(false, true, false)
        } else {
            view.hideProgress()
        }
    }

    fun requestRgbConfig(callback: YTRGBConfigRequest.RGBConfigRequestCallBack) {
        colorSequenceService.subscribeWithTimeout(
            view.eventBus,
            { onRgbConfigSuccess(it, callback) },
            { onRgbConfigFailure(it, callback) },
            120L
        )
    }

    /**
     * With a non-null refCode, the code is kept for the later upload and the color data plus ref
     * code go to the SDK as JSON. A null refCode or a serialization error shows a generic error
     * dialog, and the SDK callback is not invoked on those paths.
     */
    private fun onRgbConfigSuccess(data: GetColorSequenceServiceResponseModel, back: YTRGBConfigRequest.RGBConfigRequestCallBack) {
        data.refCode?.let { refCode ->
            token = refCode
            val responseString: String? = try {
                ColorSequenceData(data.colorData, data.refCode).let { Gson().toJson(it) }
            } catch (e: Exception) {
                null
            }
            if (responseString != null) {
                back.onRGBConfigRequestSuccess(responseString)
            } else {
                openErrorDialog(ServiceException("APP_COMMON_ERROR"))
            }
        } ?: openErrorDialog(ServiceException("APP_COMMON_ERROR"))
    }

    private fun onRgbConfigFailure(e: ServiceException, back: YTRGBConfigRequest.RGBConfigRequestCallBack) {
        openErrorDialog(e)
        // Only the digits of the service error code are passed on, e.g. "E1023" becomes 1023.
        back.onRGBConfigRequestFailed(e.errorCode.parseErrorCode(), e.message)
    }

    fun requestVideoUpload(
        citizenId: String,
        bodyRequestFromSDK: String,
        callback: YTUploadVideoRequest.UploadVideoRequestCallback,
        allowToSkip: Boolean
    ) {
        view.showLoadingView()
        // When skipping is allowed, the count sent is one more than the stored count, e.g. a
        // stored 2 sends 3.
        var numberOfBlinks = prefs.getNumberOfBlinks()
        if (allowToSkip) {
            numberOfBlinks++
        }
        val requestModel = buildRequestBody(
            numberOfBlinks = numberOfBlinks,
            bodyRequestFromSDK = bodyRequestFromSDK,
            citizenId = citizenId
        ) ?: run {
            // Malformed SDK JSON ends the flow here with an error dialog and no call to the SDK
            // callback.
            openErrorDialog(ServiceException("APP_COMMON_ERROR"))
            return
        }

        // The new blink count is saved only when the service succeeds, so a failed upload leaves
        // the stored count for the next attempt unchanged.
        faceVerifyService.withBody(requestModel).subscribeWithTimeout(
            view.eventBus,
            { response ->
                prefs.saveNumberOfBlinks(numberOfBlinks)
                onUploadSuccess(response, callback)
            },
            { onUploadFailure(it, callback) },
            120L
        )
    }

    private fun onUploadSuccess(response: VerifyFaceServiceResponseModel, callback: YTUploadVideoRequest.UploadVideoRequestCallback) {
        view.hideLoadingView()
        // The stored ID card image is removed as soon as the service answers, whatever the result.
        prefs.deleteCitizenIdCard()
        val result = response.result;
        // Only a missing or empty result reaches the SDK's failure callback, with code -1.
        if (result.isNullOrEmpty()) {
            callback.onUploadVideoRequestFailed(-1, "ERROR");
            return
        }
        // The comparison ignores case, so "success" also passes; any other text yields the error
        // JSON.
        if (result.uppercase(Locale.getDefault()) == RESULT_SUCCESS) {
            callback.onUploadVideoRequestSuccess(Gson().toJson(successResult()))
        } else {
            callback.onUploadVideoRequestSuccess(Gson().toJson(errorResult("CALL_REFLECT_LIVE_FAILED")))
        }
    }

    private fun onUploadFailure(e: ServiceException, callback: YTUploadVideoRequest.UploadVideoRequestCallback) {
        view.hideLoadingView()
        // Service errors reach the SDK through its success callback, with the same error payload
        // as a rejected comparison.
        callback.onUploadVideoRequestSuccess(Gson().toJson(errorResult("CALL_REFLECT_LIVE_FAILED")))
    }

    private fun buildRequestBody(
        numberOfBlinks: Int,
        bodyRequestFromSDK: String,
        citizenId: String
    ): VerifyFaceServiceRequestModel? {
        // Gson returns null for empty input and throws JsonSyntaxException for malformed JSON;
        // either way the method returns null.
        val fromSDK = try {
            Gson().fromJson(bodyRequestFromSDK, VerifyFaceServiceRequestModel::class.java)
        } catch (e: JsonSyntaxException) {
            null
        } ?: return null

        // Timestamp parsing runs only in release builds.
        if (BuildConfig.BUILD_TYPE == "release") {
            fromSDK.reflectData?.images_data?.let { checkTimestamps(it) }
        }

        // Capture fields come from the SDK body. Identity, ref code, request id and compare image
        // come from this presenter, and channel, namespace and locale are fixed values.
        return VerifyFaceServiceRequestModel(
            numberOfBlinks = numberOfBlinks,
            channel = "YOUR_APP_ID",
            authStatus = AuthStatus(false),
            liveImage = fromSDK.liveImage,
            identifier = citizenId,
            namespace = "CITIZEN_ID",
            reflectData = fromSDK.reflectData,
            platform = fromSDK.platform,
            colorData = fromSDK.colorData,
            locale = "th_TH",
            requestId = generateRandomToken(18),
            refCode = token,
            compareImage = prefs.getCitizenIdCard()
        )
    }

    // Reads each capture time; the values are not used further.
    private fun checkTimestamps(imagesData: List<ImageDataModel>) {
        imagesData.forEach {
            it.capture_time?.toLong()
        }
    }

    /**
     * Draws length characters uniformly from 62 letters and digits and prefixes "PT", so a length
     * of 18 gives a 20-character id.
     */
    private fun generateRandomToken(length: Int): String {
        val allowedChars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
        val random = SecureRandom()
        var token = ""
        repeat(length) {
            val index = random.nextInt(allowedChars.length)
            token += allowedChars[index]
        }
        return "PT$token"
    }

    private fun successResult() = FaceCompareResultModel(
        errorCode = 0,
        errorMessage = "OK",
        result = "OK",
        authLevel = 0,
        tips = "CALL_REFLECT_LIVE_SUCCESS",
        throughput = 0,
    )

    private fun errorResult(message: String) = FaceCompareResultModel(
        errorCode = -1,
        errorMessage = "ERROR",
        result = "ERROR",
        authLevel = -1,
        tips = message,
        throughput = -1,
    )

    fun showErrorDialog(
        title: Int = R.string.DIALOG_DEFAULT_TITLE,
        description: String,
        finishActivity: Boolean = false,
    ) {
        // The OK button closes the dialog first and then notifies the view.
        view.showDialogWithMessage(title, description, R.string.btn_ok) {
            it.dismiss()
            view.onDialogDismissed()
        }
    }

    /**
     * Strips every non-digit and parses what remains: "ERR-42" gives 42, while null, blank or
     * digit-free codes such as "TIMEOUT" give -1.
     */
    private fun String?.parseErrorCode(): Int {
        return this?.takeIf { it.isNotBlank() }
            ?.let { it.replace("[\\D]".toRegex(), "") }
            ?.takeIf { it.isNotBlank() }
            ?.let { it.toInt() } ?: -1
    }

    companion object {
        private const val RESULT_SUCCESS = "SUCCESS"
    }
}
