/*
 * Generates a QR image from a list of source-of-fund entries and renders it into a drawable for
 * the view. It also writes a rendered screenshot bitmap to a file and turns it into a Uri, either
 * for saving or for sharing. It also sends editor actions and focus changes from two input fields
 * to the view. Generation and save/share each keep their own Disposable, and each is disposed
 * before a new run starts, so a new request replaces one still in flight. Save and share use the
 * same pipeline and differ only in the file mapper and the view callbacks they pass.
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

class QrPresenter(view: QrView, service: SourceOfFundListUseCase? = null) :
        BaseDialogPresenter<QrView>(view),
        View.OnFocusChangeListener,
        TextView.OnEditorActionListener {
    /**
     * The injected service wins; the factory is called only on first access, and only when none
     * was given.
     */
    private val generateQrServiceDelegate = lazy { service ?: ServiceFactory.createSourceOfFundListUseCase() }
    private var generateDisposable: Disposable? = null
    private var saveDisposable: Disposable? = null

    fun generateQr(sourceOfFunds: List<SourceOfFund>) {
        generateDisposable?.dispose()
        // Any earlier generation is disposed first, so a late result cannot overwrite a newer one.
        generateDisposable = generateQrService.setSofList(sourceOfFunds).buildObservableWithLifeCycle(view.eventBus)
                .doOnSubscribe({ view.setQrImageVisibility(0);view.setLoadingVisibility(0) })
                .doAfterTerminate({
                    generateDisposable?.dispose()
                })
                .map({ it.first() })
                .map({ it.qr ?: throw ServiceException("Generate QR Fail") })
                .map { qr -> ImageLoader.generateQrCode(view.context, qr) }
                .subscribe({
                    view.setQrImageVisibility(1);
                    view.showQrImage(it)
                },
                        { view.setLoadingVisibility(1);view.showGenerateError() })
    }

    fun resetSaveState() {
        view.hideLoadingView();
        view.hideSaveProgress()
    }

    fun saveQr(context: Context, qr: QrScreenshot?) {
        // Save and share differ only in the loading text, the mapper and the callbacks.
        view.showLoadingView(R.string.saving)
        runSaveOrShare(context, qr, this::saveQrMapper, view::saveQrComplete, view::saveQrFail)
    }

    fun shareQr(context: Context, qr: QrScreenshot?) {
        view.showLoadingView(R.string.loading)
        runSaveOrShare(context, qr, this::shareQrMapper, view::shareToSocial, view::shareToSocialFail)
    }

    private fun runSaveOrShare(
        context: Context,
        qr: QrScreenshot?,
        action: (android.content.Context, android.graphics.Bitmap) -> io.reactivex.Observable<android.net.Uri>,
        onSuccess: (android.net.Uri) -> Unit,
        onError: (String) -> Unit
    ) {
        saveDisposable?.dispose()
        // The bitmap is rendered and written inside the Observable, so any failure there,
        // including the NullPointerException from a mapper, reaches onError.
        saveDisposable =
                Observable.fromCallable { QrFileStorage.renderQrBitmap(context, qr) }
                        .flatMap { bitmap -> action(context, bitmap) }
                        .compose(DefaultSchedulerProvider.applySchedulers())
                        .doAfterTerminate { saveDisposable?.dispose() }
                        .doOnEach { view.hideLoadingView() }
                        .subscribe(
                                { uri -> onSuccess(uri) },
                                { error -> onError(error.message ?: "Something wrong when create screenshot") }
                        )
    }

    private fun shareQrMapper(context: Context, bitmap: Bitmap): Observable<Uri> {
        val shareFile = QrFileStorage.getShareQrImageFile(context)
        val saveFile = QrFileStorage.saveBitmapToFile(bitmap, shareFile)
        // The bitmap is recycled as soon as it has been written and must not be used after the
        // mapper returns.
        bitmap.recycle()
        // A null file or a null Uri both end in the same "Save file fail." error.
        return saveFile?.let { file ->
            val uri = FileProvider.getUriForFile(context, "com.valdenia.customer.qr.fileprovider", file)
            uri?.let { Observable.just(uri) }
        } ?: throw NullPointerException("Save file fail.")
    }

    private fun saveQrMapper(context: Context, bitmap: Bitmap): Observable<Uri> {
        // One date supplies both the file name and the MediaStore timestamp, so the two agree.
        val currentDate = LocalizedDateTimeUtils.nowDate()
        val baseName = QrFileStorage.buildFileBaseName(currentDate)
        val destination = QrFileStorage.createImageFile(baseName, "png")
        val saveFile = QrFileStorage.saveBitmapToFile(bitmap, destination, Bitmap.CompressFormat.PNG)
        bitmap.recycle()
        return if (saveFile != null) {
            val uri = QrFileStorage.insertImageToMediaStore(
                    context,
                    saveFile,
                    baseName,
                    currentDate.time
            )
            uri?.let { Observable.just(uri) }
        } else {
            null
        } ?: throw NullPointerException("Save file fail.")
    }

    private val generateQrService: SourceOfFundListUseCase by generateQrServiceDelegate

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (v.id) {
            R.id.etGenQrAmount -> view.handleAmountAction(actionId)
            // Returning false for other ids leaves the event unconsumed.
            R.id.etMemo -> view.handleMemoAction(actionId)
            else -> false
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) = when {
        v.id == R.id.etGenQrAmount -> handleAmountFocus(hasFocus)
        else -> Unit
    }

    /**
     * Only losing focus calls the view; gaining focus does nothing.
     */
    private fun handleAmountFocus(hasFocus: Boolean) = when {
        !hasFocus -> view.setAmountFocus(0)
        else -> Unit
    }

}
