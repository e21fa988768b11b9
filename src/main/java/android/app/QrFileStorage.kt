/*
 * Turns payment receipts and QR-code screens into bitmaps by inflating a layout, filling its views
 * from a PaymentReceipt or QrScreenshot and drawing it off-screen. The public slip methods pass
 * the receipt to runSlipAsync. It picks one of the three receipt renderers by SlipType, renders on
 * a background thread and hands the bitmap to a mapper. The share mapper writes a PNG into the app
 * cache and returns a FileProvider Uri. The save mapper writes a JPEG into a public Pictures
 * subfolder and registers it with MediaStore. The resulting Uri or an error message reaches the
 * caller's callbacks.
 */
package android.app

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.support.constraint.ConstraintLayout
import android.support.v4.content.FileProvider
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.ShareReceiptHeaderView
import com.valdenia.customer.qr.customs.ShareReceiptHeaderWithQrView

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every layout here is inflated with a null parent because the views are only measured and drawn
 * into a bitmap and are never attached to a window.
 */
@SuppressLint("InflateParams")
class QrFileStorage {

    /**
     * All members are static-like companion members, so the stored disposable is shared by every
     * caller of the slip methods.
     */
    companion object {

        /**
         * Builds the bitmap for SlipType.CARDLESS, which only shareSlip can request. It sets each
         * text field directly from the receipt and draws the layout root.
         */
        private fun renderCardlessReceipt(context: Context, receipt: PaymentReceipt): Bitmap {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.share_cardless_receipt, null)

            // Software layer type makes this detached view render through the software pipeline
            // when drawn onto the bitmap canvas.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            val container = view.findViewById<ConstraintLayout>(R.id.cardlessSaveAndShareLayout)

            container.findViewById<TextView>(R.id.tvCardlessSlipRefno)
                .apply { text = context.getString(R.string.txt_ref, receipt.refNo) }

            container.findViewById<TextView>(R.id.tvCardlessSlipPasscode)
                .apply { text = receipt.passcode() }

            container.findViewById<TextView>(R.id.tvCardlessReceiptFromName)
                .apply { text = receipt.fromAccountName() }

            // accountTypeRes returns a string resource id, so the label is resolved through the
            // context rather than taken as text.
            container.findViewById<AppCompatTextView>(R.id.tvCardlessReceiptFromAccount)
                .apply { text = context.getString(receipt.accountTypeRes()) }

            container.findViewById<AppCompatTextView>(R.id.tvCardlessReceiptFromAcctNo)
                .apply { text = receipt.fromAcctNo() }

            container.findViewById<TextView>(R.id.cardlessReceiptAmount)
                .apply { text = context.getString(R.string.baht_with_amount, receipt.amount()) }

            container.findViewById<TextView>(R.id.cardlessReceiptPhoneNo)
                .apply { text = receipt.phoneNo() }

            container.findViewById<TextView>(R.id.cardlessReceiptExpire)
                .apply { text = receipt.date }

            container.findViewById<TextView>(R.id.tvInformation1)
                .apply { text = receipt.info1() }

            container.findViewById<TextView>(R.id.tvInformation2)
                .apply { text = receipt.info2() }

            // The layout root goes through drawViewToBitmap, which sizes it by whether it is a
            // ScrollView.
            return drawViewToBitmap(view, context)
        }

        /**
         * Builds the bitmap for SlipType.NORMAL. Steps: apply the themed background, choose the
         * header, bind the body, then add the optional extra-info, remark and memo sections before
         * drawing.
         */
        private fun renderShareReceiptBitmap(context: Context, receipt: PaymentReceipt): Bitmap {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.share_receipt_720, null)

            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            val container = view.findViewById<ConstraintLayout>(R.id.saveAndShareLayout)

            container.apply {
                // receipt.theme is used as a drawable resource id for the whole slip background.
                setBackgroundResource(receipt.theme)
            }

            // The header has to be chosen before the body is bound, because both header variants
            // share the same container.
            loadHeaderQr(container, receipt)

            // A QR header pairs with the vertical body layout. Any other header uses the
            // horizontal one, both bound by the receipt's header theme.
            when {
                receipt.isQrHeader() -> receipt.headerTheme().bindVerticalReceipt(view, receipt)
                else -> receipt.headerTheme().bindHorizontalReceipt(view, receipt)
            }

            // With extra info, the remark goes into the extra-info card (tvExtraRemark and its
            // separator). The plain tvRemark below is then skipped by its own condition, so a
            // remark is shown in only one place.
            if (receipt.hasExtraInfo()) {
                val group = container.findViewById<CardView>(R.id.shareExtraInfoWrapper)
                group.show()
                bindExtraInfo(container, receipt)

                // The lambda receives the non-empty text as it, which becomes the text of the
                // revealed remark view.
                receipt.extraRemark().ifNotEmpty {
                    container.findViewById<TextView>(R.id.tvExtraInfoRemark).apply { show() }.text = it
                }

                receipt.remark().ifNotEmpty {
                    container.findViewById<View>(R.id.remarkExtraSeparator).show()

                    container
                        .findViewById<TextView>(R.id.tvExtraRemark)
                        .apply { show() }
                        .text = it
                }

            }



            // This branch is the complement of the extra-info branch above: a remark without extra
            // info uses the standalone remark view and separator.
            if (receipt.remark().isNotNullOrEmpty() && !receipt.hasExtraInfo()) {
                val tvRemark = container.findViewById<TextView>(R.id.tvRemark)
                tvRemark.show()

                container.findViewById<View>(R.id.remarkSeparator).show()

                val textRemark = container.findViewById<TextView>(R.id.tvRemark)
                textRemark.text = receipt.remark()
            }

            val amountView = container.findViewById<TextView>(R.id.tvShareReceiptAmount)
                .apply { text = receipt.amount() }

            val transferFeeView = container.findViewById<TextView>(R.id.tvShareReceiptTransferFee)
                .apply { text = receipt.transferFee() }

            val memo = receipt.memo()

            // isNotBlank hides a memo made only of whitespace. The MCC renderer instead tests
            // isNotNullOrEmpty.
            if (memo.isNotBlank()) {
                val wrapper = container.findViewById<CardView>(R.id.shareReceiptMemoLayout)
                val memoView = container.findViewById<TextView>(R.id.tvShareReceiptMemo)

                memoView.text = memo
                wrapper.show()

            }

            return drawViewToBitmap(view, context)
        }

        // Without QR content the plain header is shown right away; otherwise the loader picks the header.
        private fun loadHeaderQr(view: ConstraintLayout, receipt: PaymentReceipt) {
            if (receipt.qrContent().isEmpty()) {
                bindHeader(view, receipt)
                return
            }

            // The current home value from AppSession selects which of the three registered actions
            // runs when onHomeSelected is called.
            val prefix = AppSession.getCurrentHome()

            // Only the Ac action binds the QR header. The Wf and Tc actions fall back to the plain
            // header, as does empty QR content.
            HomeTypeSwitch()
                .apply {
                    setAcAction { bindQrHeader(view, receipt) }
                    setWfAction { bindHeader(view, receipt) }
                    setTcAction { bindHeader(view, receipt) }

                    onHomeSelected(prefix)
                }
        }

        private fun bindHeader(view: ConstraintLayout, receipt: PaymentReceipt) {
            // The two header views are alternatives: each binder hides the other one before
            // showing its own.
            view.findViewById<ShareReceiptHeaderWithQrView>(R.id.shareReceiptHeaderWithQr).hide()

            val header = view
                .findViewById<ShareReceiptHeaderView>(R.id.shareReceiptHeader)
                .apply { show() }

            header.setTitle(receipt.headerTheme().title())
            header.setRefNo(receipt.refNo)
            header.setDate(receipt.date)
        }

        /**
         * Shows the QR header, copies title, reference and date, then draws the receipt's QR
         * content into it.
         */
        private fun bindQrHeader(view: ConstraintLayout, receipt: PaymentReceipt) {
            view.findViewById<ShareReceiptHeaderView>(R.id.shareReceiptHeader).hide()

            val header = view
                .findViewById<ShareReceiptHeaderWithQrView>(R.id.shareReceiptHeaderWithQr)
                .apply { show() }

            header.setTitle(receipt.headerTheme().title())
            header.setRefNo(receipt.refNo)
            header.setDate(receipt.date)

            // The QR is generated with error correction level Q, which lets a scanner recover from
            // roughly a quarter of the code being damaged. The empty string is passed as the third
            // argument.
            val qr = ImageLoader.generateQrCode(
                header.context,
                receipt.qrContent(),
                "",
                ErrorCorrectionLevel.Q
            )

            // When generation returns null, the header is left without a QR image and rendering
            // goes on.
            if (qr != null) {
                header.setImageQr(qr)
            }
        }

        /**
         * Fills the extra-info card: the first line of info1 is the label, the second the
         * username, info2 the address, and the extra-info pairs supply a title plus list rows.
         */
        private fun bindExtraInfo(container: ConstraintLayout, receipt: PaymentReceipt) {
            // The stub is inflated once per render; this is possible because each render inflates
            // a fresh layout containing a new stub.
            val extraInfoView = container
                .findViewById<ViewStub>(R.id.shareReceiptExtraInfoStub)
                .apply { this.setLayoutResource(R.layout.share_extra_information_720) }
                .inflate()

            // split always returns at least one element, even for an empty string, so the label is
            // always assigned. For example "A\nB\nC" gives label A and username B, and C is not
            // shown. Text without a line break leaves getOrNull(1) null, which clears the username
            // view.
            val tenantInfo = receipt.info1().split("\n")

            if (tenantInfo.isNotEmpty()) {
                val infoList = ArrayList<String>(tenantInfo)

                infoList.run {

                    extraInfoView.findViewById<TextView>(R.id.tvShareReceiptExtraInfoLabel).text =
                        getOrNull(0)

                    extraInfoView.findViewById<TextView>(R.id.tvShareReceiptExtraInfoUsername).text =
                        getOrNull(1)

                }

                extraInfoView.findViewById<TextView>(R.id.tvShareReceiptExtraInfoAddress).text =
                    receipt.info2()

            }

            // The first pair supplies only the title, through its first value. With three pairs,
            // the title comes from pair 0 and the adapter receives the other two.
            val pairs = receipt.extraInfoPairs()

            if (pairs.isNotEmpty()) {

                extraInfoView
                    .findViewById<TextView>(R.id.tvShareExtraInfoTitle).apply {
                        text = pairs[0].first
                    }

                // removeAt mutates the list returned by extraInfoPairs, so that list must be
                // mutable.
                pairs.removeAt(0)

                // Nested scrolling is disabled and the size is fixed because the list is drawn
                // inside a bitmap, not scrolled by the user.
                ExtraInfoAdapter(pairs)
                    .let { adapter ->
                        extraInfoView.findViewById<RecyclerView>(R.id.shareExtraInfoRecyclerView).run {
                            layoutManager = LinearLayoutManager(extraInfoView.context)
                            isNestedScrollingEnabled = false
                            setHasFixedSize(true)
                            this.adapter = adapter
                        }
                    }

            }
        }

        /**
         * Builds the bitmap for SlipType.MCC: reference, date, the two wallet icons and names,
         * exchange rate, both amounts and an optional memo card.
         */
        private fun renderMccReceipt(context: Context, receipt: PaymentReceipt): Bitmap {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.share_mcc_720, null)

            val container: View = view

            container.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            container.findViewById<TextView>(R.id.tvMccShareReceiptRefNo)
                .apply { text = context.getString(R.string.txt_ref, receipt.refNo) }

            container.findViewById<TextView>(R.id.tvMccShareReceiptDate)
                .apply { text = receipt.date }

            container.findViewById<ImageView>(R.id.mccShareImageReceiptFrom)
                .apply {
                    // ResourceUtils maps the from name to a drawable id; the to icon below uses
                    // the to name the same way.
                    setImageResource(
                        ResourceUtils.getWalletIcon(context, receipt.fromName())
                    )
                }

            container.findViewById<ImageView>(R.id.mccShareImageReceiptTo)
                .apply {
                    setImageResource(
                        ResourceUtils.getWalletIcon(context, receipt.toName())
                    )
                }

            container.findViewById<TextView>(R.id.tvMccShareReceiptFromName)
                .apply { text = receipt.fromName() }

            container.findViewById<TextView>(R.id.tvMccShareReceiptToName)
                .apply { text = receipt.toName() }

            container.findViewById<AppCompatTextView>(R.id.tvMccShareReceiptExchangeRate)
                .apply { text = receipt.exchangeRate() }

            container.findViewById<AppCompatTextView>(R.id.tvMccShareReceiptFromAmount)
                .apply { text = AmountFormatter.formatRawDecimal(receipt.amount()) }

            // The currency labels reuse fromName and toName, so each name appears both beside its
            // icon and beside its amount.
            container.findViewById<TextView>(R.id.tvMccShareReceiptFromCurrency)
                .apply { text = receipt.fromName() }

            container.findViewById<AppCompatTextView>(R.id.tvMccShareReceiptToAmount)
                .apply { text = AmountFormatter.formatRawDecimal(receipt.toAmount()) }

            container.findViewById<TextView>(R.id.tvMccShareReceiptToCurrency)
                .apply { text = receipt.toName() }

            // The memo card stays in its layout-defined visibility unless the memo is non-empty.
            if (receipt.memo().isNotNullOrEmpty()) {
                val wrapper = container.findViewById<CardView>(R.id.mccShareReceiptMemoLayout)

                wrapper.show()

                container.findViewById<TextView>(R.id.tvMccShareReceiptMemo)
                    .apply { text = receipt.memo() }
            }

            return drawViewToBitmap(view, context)
        }

        /**
         * Renders a QR share card and returns it, so the caller decides where to store it. A null
         * qr still produces a bitmap of the layout as inflated, with no fields filled.
         */
        fun renderQrBitmap(context: Context, qr: QrScreenshot?): Bitmap? {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.share_qr, null)

            // A fresh Paint is passed as the layer paint, while the receipt renderers pass null.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, Paint())

            if (qr != null) {

                view.findViewById<TextView>(R.id.tvShareQrTitle)
                    .apply {
                        text = context.getString(R.string.gen_qr_promptpay_id, qr.anyId)
                    }

                qr.qrImage?.also {
                    view.findViewById<ImageView>(R.id.ivShareQrImage)
                        .apply {
                            // newDrawable creates a separate drawable from the shared constant
                            // state, so the source drawable is not attached to this view too. A
                            // null constant state sets no image.
                            setImageDrawable(it.constantState?.newDrawable())
                        }
                }

                view.findViewById<AppCompatTextView>(R.id.tvShareQrName)
                    .apply { text = qr.name }

                // The amount row appears only when formatNonZeroDecimal yields non-blank text. In
                // that case the name is re-aligned to the start so it sits beside the amount.
                qr
                    .amount
                    .let { AmountFormatter.formatNonZeroDecimal(it) }
                    .takeIf { it.isNotBlank() }
                    ?.let { formattedAmount ->

                        view.findViewById<AppCompatTextView>(R.id.tvShareQrName)
                            .apply {
                                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                            }

                        view.findViewById<TextView>(R.id.tvShareQrAmount)
                            .apply {
                                show()
                                text = context.getString(R.string.gen_qr_display_amt, formattedAmount)
                            }

                    }

                // The memo wrapper is hidden or shown explicitly in both cases, so its final state
                // never depends on the layout default.
                if (qr.memo.isEmpty()) {
                    view.findViewById<LinearLayout>(R.id.shareQrMemoWrapper).hide()

                } else {
                    view.findViewById<LinearLayout>(R.id.shareQrMemoWrapper).show()

                    view.findViewById<TextView>(R.id.tvShareQrMemo).apply {
                        text = qr.memo
                    }

                }

            }

            return drawViewToBitmap(view, context)
        }

        // A ScrollView is measured unbounded and sized by its child; other roots get a fixed 540x940 size.
        private fun drawViewToBitmap(root: View, context: Context): Bitmap {
            // The specs are assigned inside the when branch, which also picks the view whose
            // measured size sets the bitmap size.
            val widthSpec: Int
            val heightSpec: Int

            val view = when (root) {
                is ScrollView -> {
                    widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

                    // For a ScrollView the first child's measured size is used. The scroll view
                    // itself would report a clipped height, while the child holds the full content
                    // height.
                    root.getChildAt(0)
                }
                else -> {
                    widthSpec = MeasureSpec.makeMeasureSpec(540, MeasureSpec.EXACTLY)
                    heightSpec = MeasureSpec.makeMeasureSpec(940, MeasureSpec.EXACTLY)
                    root
                }
            }

            // Measuring the root also measures the child, so the child's measured size is valid on
            // the next lines.
            root.measure(widthSpec, heightSpec)

            // With the fixed spec the bitmap is exactly 540 by 940. A zero measured width or
            // height makes createBitmap throw IllegalArgumentException, which reaches the error
            // callback.
            val w = view.measuredWidth
            val h = view.measuredHeight

            val bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val c = Canvas(bm)

            // The canvas is filled with colorBackgroundGray first, so transparent areas of the
            // layout come out gray instead of transparent.
            val color = android.support.v4.content.ContextCompat.getColor(context, R.color.colorBackgroundGray)

            c.drawColor(color)

            // Layout must follow measure and precede draw; without it the children have no
            // positions and nothing is drawn in place.
            root.layout(0, 0, w, h)

            root.draw(c)

            return bm
        }

        /**
         * Reassigned by every runSlipAsync call.
         */
        private var disposable: Disposable? = null

        /**
         * Resolves the public Pictures directory plus a fixed subfolder. mkdir creates only that
         * last level, so the Pictures directory itself must already exist.
         */
        private fun getPicturesDir(): File {
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            return File(path, "PaoTang").apply {
                if (!exists()) {
                    this.mkdir()
                }
            }
        }

        /**
         * Always returns the same cache path, so each share overwrites the previous shared image.
         * mkdirs creates the Pictures folder under the cache directory if it is missing.
         */
        fun getShareQrImageFile(context: Context): File {

            return File(
                context.cacheDir.absolutePath + File.separator + Environment.DIRECTORY_PICTURES,
                "share_qr_image.png"
            ).apply {
                if (!this.parentFile.exists()) {
                    this.parentFile.mkdirs()
                }
            }
        }

        /**
         * The pattern contains colons, which createImageFile later replaces. The default locale
         * controls the digits used in the formatted time.
         */
        fun buildFileBaseName(date: Date): String {
            val patter = "yyyy_MM_dd HH:mm:ss"
            val name = SimpleDateFormat(patter, Locale.getDefault()).format(date)
            return "PaoTang_$name"
        }

        /**
         * Example: a name ending in "12:30:05" with the default type becomes a file ending in
         * "12_30_05.jpg" in the public pictures subfolder.
         */
        fun createImageFile(fileName: String, type: String = "jpg"): File {
            val dir = getPicturesDir()
            // Only the file name has its colons replaced. saveReceiptMapper still passes the
            // original name, with colons, to MediaStore as the title.
            return File(dir.absolutePath, fileName.replace(":", "_") + "." + type)
        }

        /**
         * Compresses the bitmap into saveFile and recycles it, so the bitmap must not be used
         * after this call. Null pointer and illegal argument failures are rethrown as Error
         * carrying the same message.
         */
        fun saveBitmapToFile(
            bm: Bitmap,
            saveFile: File, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
        ): File? {

            try {
                // An existing file is kept by createNewFile and then truncated by
                // FileOutputStream. Two saves with the same name therefore leave only the later
                // image.
                saveFile.createNewFile()

                val fos = FileOutputStream(saveFile)

                // Quality 97 affects JPEG output; PNG compression is lossless and ignores it.
                bm.compress(format, 97, fos)

                bm.recycle()

                fos.flush()
                fos.close()

                return saveFile

            } catch (npe: NullPointerException) {
                throw Error(npe.message)
            } catch (npe: IllegalArgumentException) {
                throw Error(npe.message)
            }

        }

        /**
         * Registers an already written image file in the external MediaStore images table and
         * returns the new row Uri, or null when insert returns null.
         */
        fun insertImageToMediaStore(
            context: Context, file: File, title: String,
            dateMillis: Long
        ): Uri? {

            val pictureValue = ContentValues().apply {
                put(MediaStore.Images.Media.TITLE, title)
                put(MediaStore.Images.Media.DISPLAY_NAME, title)
                put(MediaStore.Images.Media.DESCRIPTION, "")
                // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds: 90500 ms gives
                // DATE_ADDED 90.
                put(MediaStore.Images.Media.DATE_ADDED, dateMillis / 1000)
                put(MediaStore.Images.Media.DATE_TAKEN, dateMillis)
                // The MIME type is fixed to JPEG, matching saveReceiptMapper, the only caller
                // shown, which saves with the default JPEG format.
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.ORIENTATION, 0)
                // file.length is read here, so the file must be fully written before this call.
                put(MediaStore.Images.Media.SIZE, file.length())
                put(MediaStore.Images.Media.DATA, file.absolutePath)
            }

            return context
                .contentResolver
                .insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    pictureValue
                )
        }

        /**
         * Renders a normal receipt and delivers a FileProvider Uri to a cache PNG, for sharing.
         */
        fun shareReceiptImage(
            context: Context,
            receipt: PaymentReceipt,
            successCallback: ((Uri) -> Unit),
            errorCallback: ((String) -> Unit)
        ) {

            runSlipAsync(
                context,
                receipt,
                ::shareReceiptMapper,
                successCallback,
                errorCallback,
                SlipType.NORMAL
            )

        }

        /**
         * Renders with the given slip type, defaulting to NORMAL, and saves a JPEG into the public
         * pictures folder. It is the only entry point here that can request CARDLESS.
         */
        fun shareSlip(
            context: Context,
            receipt: PaymentReceipt,
            successCallback: ((Uri) -> Unit),
            errorCallback: ((String) -> Unit),
            slipType: SlipType = SlipType.NORMAL
        ) {

            runSlipAsync(
                context,
                receipt,
                ::saveReceiptMapper,
                successCallback,
                errorCallback,
                slipType
            )

        }

        /**
         * Renders an MCC receipt and delivers a FileProvider Uri to the shared cache PNG.
         */
        fun shareMccReceipt(
            context: Context,
            receipt: PaymentReceipt,
            successCallback: ((Uri) -> Unit),
            errorCallback: ((String) -> Unit)
        ) {

            runSlipAsync(
                context,
                receipt,
                ::shareReceiptMapper,
                successCallback,
                errorCallback,
                SlipType.MCC
            )
        }

        /**
         * Renders an MCC receipt and saves it as a JPEG registered in MediaStore.
         */
        fun saveMccReceipt(
            context: Context,
            receipt: PaymentReceipt,
            successCallback: ((Uri) -> Unit),
            errorCallback: ((String) -> Unit)
        ) {

            runSlipAsync(
                context,
                receipt,
                ::saveReceiptMapper,
                successCallback,
                errorCallback,
                SlipType.MCC
            )
        }

        /**
         * Shared pipeline for every slip method: the slip type picks the renderer, the mapper
         * decides how the bitmap is stored, and each outcome ends in exactly one of the two
         * callbacks.
         */
        private fun runSlipAsync(
            context: Context,
            receipt: PaymentReceipt,
            mapper: (Context, Bitmap) -> Observable<Uri>,
            successCallback: (Uri) -> Unit,
            errorCallback: (String) -> Unit,
            slipType: SlipType
        ) {

            // Any type other than MCC or CARDLESS uses the normal receipt renderer. fromCallable
            // defers rendering until subscription, so it runs on the subscribeOn scheduler.
            val observable = when (slipType) {
                SlipType.MCC -> Observable.fromCallable { renderMccReceipt(context, receipt) }
                SlipType.CARDLESS -> Observable.fromCallable {
                    renderCardlessReceipt(
                        context,
                        receipt
                    )
                }
                else -> Observable.fromCallable { renderShareReceiptBitmap(context, receipt) }
            }

            // Rendering runs on the IO scheduler. The mapper that writes the file and returns the
            // Uri runs on the main thread after observeOn. A second call replaces the stored
            // disposable, and doAfterTerminate disposes only the subscription made by this call.
            var own: Disposable? = null
            // Errors from rendering, from the mapper or from the Error it throws all reach
            // errorCallback. A null message is replaced by the fixed fallback text.
            own = observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap { mapper.invoke(context, it) }
                .doAfterTerminate { own?.dispose() }
                .subscribe(
                    { uri -> successCallback.invoke(uri) },
                    { error -> errorCallback.invoke(error.message ?: "Something wrong when create screenshot") }
                )
            disposable = own

        }

        /**
         * Saves as PNG to the fixed cache file and converts it to a content Uri. The authority
         * string must match a FileProvider declared by the app, or getUriForFile throws.
         */
        private fun shareReceiptMapper(context: Context, bitmap: Bitmap): Observable<Uri> {
            val saveFile = getShareQrImageFile(context)

            saveBitmapToFile(bitmap, saveFile, Bitmap.CompressFormat.PNG)?.also {
                // The early return from inside also exits the mapper with the Uri, so the throw
                // below runs only when the save or the Uri lookup yields null.
                FileProvider.getUriForFile(context, "com.valdenia.customer.qr.fileprovider", it)
                    ?.also { uri ->

                        return Observable.just(uri)

                    }
            }

            // The thrown Error goes to errorCallback through the Rx chain with the message "Save
            // file fail.".
            throw Error("Save file fail.")

        }

        /**
         * The current time from LocalizedDateTimeUtils names the file and also supplies the
         * MediaStore timestamps, so both agree.
         */
        private fun saveReceiptMapper(context: Context, bitmap: Bitmap): Observable<Uri> {
            val dateTime = LocalizedDateTimeUtils.nowDate()

            val fileName = buildFileBaseName(dateTime)

            // createImageFile uses the default jpg type and saveBitmapToFile the default JPEG
            // format, so the extension, content and MIME type match.
            createImageFile(fileName)
                .let { saveBitmapToFile(bitmap, it) }
                ?.let {
                    val pictureUri =
                        insertImageToMediaStore(context, it, fileName, dateTime.time)

                    // A null Uri from MediaStore falls through to the Error below, even though the
                    // JPEG has already been written to disk.
                    if (pictureUri != null) {
                        return Observable.just(pictureUri)
                    }

                }

            throw Error("Save file fail.")
        }

    }


}
