/*
 * Drives the QR generation dialog by fetching a wallet id, turning a source-of-fund list into a QR
 * image, and rendering, saving or sharing the QR screenshot, with every outcome reported back
 * through GenerateQrView. The wallet id request and the QR load run on streams bound to
 * view.eventBus. Save and share both go through processQrImage, which renders the bitmap, hands it
 * to a file-writing mapper and then calls a success or failure callback on the view. Two
 * Disposable fields keep at most one QR load and one save or share running at a time.
 */
package android.app

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.support.v4.content.FileProvider
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class GenerateQrPresenter(
    view: GenerateQrView,
    private val generateQrService: SourceOfFundListUseCase = ServiceFactory.provideSourceOfFundListUseCase(),
    private val getGWalletIdForGenQRService: FetchResponseUseCase = ServiceFactory.provideFetchResponseUseCase()
) : BaseDialogPresenter<GenerateQrView>(view), TextView.OnEditorActionListener,
    View.OnFocusChangeListener {

    /**
     * Holds the current QR load. It is disposed before a new load starts and after the stream
     * terminates, so a repeated call cancels the earlier load.
     */
    private var sourceDisposable: Disposable? = null
    /**
     * Shared by save and share, so starting either one cancels any save or share still running.
     */
    private var saveDisposable: Disposable? = null

    /**
     * Stays "0" until a wallet id arrives, and falls back to "0" when the response id is null or
     * empty.
     */
    private var walletId: String = "0"

    /**
     * Shows the loading view first; the success and error handlers both hide it again.
     */
    fun fetchWalletId() {
        view.showLoadingView()
        getGWalletIdForGenQRService.subscribeWithLifecycleCallbacks(
            provider = view.eventBus,
            onNext = ::onGetGWalletIdSuccess,
            onError = ::onGetGWalletIdError
        )
    }

    private fun onGetGWalletIdSuccess(response: GetGWalletIdForGenQRResponseModel) {
        view.hideLoadingView()
        // An empty id is stored as "0" here but still reaches showWalletId below, because that
        // check skips only null.
        walletId = response.walletId.takeIf { it.isNullOrEmpty().not() } ?: "0"
        response.walletId?.let { newId -> view.showWalletId(newId) }
    }

    private fun onGetGWalletIdError(error: ServiceException) {
        view.hideLoadingView()
        openErrorDialog(error)
    }

    /**
     * The use case emits a list, FirstItemMapper takes its first item, QrContentMapper extracts
     * the qr string, and ImageLoader renders it for showLogo. An empty list or a null qr fails the
     * stream and ends in the error branch.
     */
    fun loadSourcesOfFunds(sourceOfFunds: List<SourceOfFund>) {
        sourceDisposable?.dispose()

        sourceDisposable =
            generateQrService.setSofList(sourceOfFunds).buildObservableWithLifeCycle(provider = view.eventBus)
                .doOnSubscribe {
                    // Loading state 0 and a visible logo mark the start of a load; the success
                    // branch later sets state 1.
                    view.setLoadingState(0)
                    view.setLogoVisibility(View.VISIBLE)
                }
                .doAfterTerminate { sourceDisposable?.dispose() }
                .map(FirstItemMapper)
                .map(QrContentMapper)
                .map { ImageLoader.generateQrCode(context = view.context, qrMessage = it) }
                .subscribe({
                    view.setLoadingState(1)
                    view.showLogo(it)
                }, {
                    view.setLogoVisibility(1)
                    view.showLogoError()
                })
    }

    fun onRetryClicked() {
        view.hideLoadingView()
        view.showMemoSaved()
    }

    /**
     * Stores the rendered screenshot as a PNG in the media store, then passes the resulting Uri to
     * saveQrComplete or an error message to saveQrFail.
     */
    fun saveQrImage(context: Context, screenshot: QrScreenshot?) {
        view.showLoadingView(R.string.saving)

        processQrImage(
            context = context,
            screenshot = screenshot,
            saveFunction = ::saveQrMapper,
            onSuccess = view::saveQrComplete,
            onError = view::saveQrFail
        )
    }

    /**
     * Uses the same pipeline as saveQrImage, but writes to the share file and returns a
     * FileProvider Uri for shareToSocial.
     */
    fun shareQrImage(context: Context, screenshot: QrScreenshot?) {
        view.showLoadingView(R.string.loading)

        processQrImage(
            context = context,
            screenshot = screenshot,
            saveFunction = ::shareQrMapper,
            onSuccess = view::shareToSocial,
            onError = view::shareToSocialFail
        )
    }

    private fun processQrImage(
        context: Context,
        screenshot: QrScreenshot?,
        saveFunction: (Context, Bitmap) -> Observable<Uri>,
        onSuccess: (Uri) -> Unit,
        onError: (String) -> Unit
    ) {
        saveDisposable?.dispose()

        // Rendering runs inside fromCallable, so a failure there reaches the error callback, as a
        // failure in saveFunction does. doOnEach hides the loading view on every event, so on
        // success it runs for both the Uri and the completion.
        saveDisposable = Observable.fromCallable<Bitmap> {
            QrFileStorage.renderQrBitmap(context, screenshot)
        }
            .flatMap { shareImage: Bitmap -> saveFunction(context, shareImage) }
            .compose(DefaultSchedulerProvider.applySchedulers())
            .doAfterTerminate { saveDisposable?.dispose() }
            .doOnEach { view.hideLoadingView() }
            .subscribe(
                { result -> onSuccess(result) },
                { error -> onError(error.message ?: "Something wrong when create screenshot") }
            )
    }

    /**
     * Recycles the bitmap after writing it, so the bitmap must not be used after this call. The
     * authority string must match a provider declared in the manifest, or getUriForFile throws.
     */
    private fun shareQrMapper(context: Context, bitmap: Bitmap): Observable<Uri> {
        val file = QrFileStorage.getShareQrImageFile(context)
        val savedFile = QrFileStorage.saveBitmapToFile(bitmap, file)
        bitmap.recycle()
        val uri = savedFile?.let { fileUri ->
            FileProvider.getUriForFile(
                context,
                "com.valdenia.customer.qr.fileprovider",
                fileUri
            )
        }
        // A failed write leaves uri null. flatMap catches the exception thrown here and delivers
        // it to onError with the message "Save file fail.".
        return uri?.let {
            Observable.just(it)
        } ?: throw NullPointerException("Save file fail.")
    }

    private fun saveQrMapper(context: Context, bitmap: Bitmap): Observable<Uri> {
        // One date value supplies both the file base name and the media store timestamp through
        // date.time, so the name and the record agree.
        val date = ThaiDateConfig.currentDate()

        val filename = QrFileStorage.buildFileBaseName(date)

        val imageFile = QrFileStorage.createImageFile(filename, "png")

        val shareUrl = QrFileStorage.saveBitmapToFile(
            bitmap,
            imageFile,
            Bitmap.CompressFormat.PNG
        )

        bitmap.recycle()

        val insertImageUri = shareUrl?.let { file ->
            QrFileStorage.insertImageToMediaStore(
                context = context,
                file = file,
                title = filename,
                dateMillis = date.time
            )
        }

        // This is null when either the file save or the media store insert failed, and throwing
        // here sends both cases down the error path.
        return insertImageUri?.let {
            Observable.just(it)
        } ?: throw NullPointerException("Save file fail.")
    }

    /**
     * Passes the action to the view handler for the amount or memo field. Any other field returns
     * false, which leaves the action unconsumed.
     */
    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (textView.id) {
            R.id.etGenQrAmount -> view.onAmountEditorAction(actionId)
            R.id.etMemo -> view.onMemoEditorAction(actionId)
            else -> {
                false
            }
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (v.id) {
            R.id.etGenQrAmount -> handleAmountFocus(hasFocus)
        }
    }

    /**
     * Clears the amount field's focus with 0 only when focus is lost; gaining focus does nothing.
     */
    private fun handleAmountFocus(hasFocus: Boolean) {
        if (hasFocus.not()) {
            view.clearAmountFocus(0)
        }
    }
}
