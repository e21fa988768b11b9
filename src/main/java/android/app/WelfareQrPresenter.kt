package android.app

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.Base64
import com.valdenia.customer.qr.service.ServiceException
import org.joda.time.Seconds
import org.joda.time.format.DateTimeFormat
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Presenter ของหน้า QR บัตรสวัสดิการ — รับ event จาก View
 * ทำงาน logic แล้วส่งผลกลับไป View ผ่าน [WelfareQrView]
 *
 * รับ: ขอสร้าง QR → [GenerateWelfareQrService]
 * แสดง: ภาพบัตร / ภาพ QR บัตรสวัสดิการ / นาฬิกาถอยหลัง (ใช้ [CountdownTimer])
 */
class WelfareQrPresenter(
	view: WelfareQrView,
	cardUseCase: QrCodeUseCase? = null,
) : BaseDialogPresenter<WelfareQrView>(view) {

	/** subscription ของ `Observable.fromCallable` สำหรับ decode ภาพ (ทำบน io) */
	private var qrDisposable: Disposable? = null

	/** subscription สำหรับ flow สร้าง QR — เก็บไว้ dispose ก่อนเริ่มรอบใหม่ */
	private var cardDisposable: Disposable? = null

	/**
	 * จำนวนวินาทีระหว่าง requestDateTime กับ expiryDate ของ response ล่าสุด
	 *
	 * null = ยังไม่ได้คำนวณ หรือคำนวณไม่ได้ — นาฬิกาจะใช้ค่าเริ่มต้น 300 วินาทีแทน
	 */
	private var animationDuration: Int? = null

	/** service สร้าง QR — ใช้ตัวที่ส่งมา หรือสร้างจาก [ServiceFactory] */
	private val generateWelfareQrService by lazy {
		cardUseCase ?: ServiceFactory.createQrCodeUseCase()
	}

	/** service ดึงภาพโปรไฟล์บัตรสวัสดิการ */
	private val getWelfareImageProfileService by lazy { ServiceFactory.createCitizenIdUseCase() }

	/**
	 * ดึงคีย์บัตรสวัสดิการ (display value) จากเลขบัตรประชาชนที่เก็บไว้ใน [AppSession]
	 */
	fun getWelfareKey(): String = AccountIdFormatter.getDisplayAccountId(
		AnyIdType.WELFARE_ID, AppSession.getPracharatCardNumber())
	

	/* =========================
	 *   ภาพบัตรสวัสดิการ
	 * ========================= */

	/**
	 * - ถ้ามีภาพเก็บไว้แล้ว → [loadImage] โหลดภาพทันที (ข้าม API)
	 * - ถ้าไม่ → ยิง [generateQrByCitizenId] ดึงภาพจาก service
	 */
	fun requestQr(citizenId: String) {
		val cachedQr = AppSession.cachedQrImage
		// A non-blank cache skips the service whatever citizenId is passed.
		if (cachedQr.isBlank()) generateQrByCitizenId(citizenId) else loadImage(cachedQr)
	}

	/**
	 * ดึงภาพของบัตรจากเลขบัตรประชาชน แล้ว delegate ให้ [loadImage] decode + ส่งให้ View แสดง
	 */
	fun generateQrByCitizenId(citizenId: String) {
		getWelfareImageProfileService.setCitizenId(citizenId).subscribeWithLifecycleCallbacks(
			view.eventBus,
			onNext = { loadImage(it.customerPic.toString()) },
			onError = { view.showCardImage(null) },
		)
	}

	/** decode base64 บน io แล้วส่งภาพให้ View แสดง (null เมื่อไม่สำเร็จ) */
	private fun loadImage(imgBase64: String) {
		qrDisposable?.dispose()
		qrDisposable = Observable.fromCallable { decodeBase64Image(imgBase64) }
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.doAfterTerminate { qrDisposable?.dispose() }
			.subscribe(
				{ bitmap -> view.showCardImage(bitmap) },
				{ view.showCardImage(null) },
			)
	}

	/** decode ภาพ base64 — สำเร็จแล้วเก็บค่า base64 ไว้ใน [AppSession] */
	fun decodeBase64Image(imgBase64: String): Bitmap? {
		if (imgBase64.isBlank()) return null

		return try {
			val imageBytes = Base64.decode(imgBase64, Base64.DEFAULT)
			val bit = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, null)
			// Only a decodable image is cached, so a bad image makes requestQr call the service
			// again instead of reusing it.
			if (bit != null) AppSession.cachedQrImage = imgBase64
			bit
		} catch (e: Exception) {
			Timber.e(e)
			null
		}
	}

	/**
	 * สร้าง QR จากเลขบัตร — เรียก service แล้วแปลง base64 → รูป
	 * (หรือใช้ [placeholder] ถ้าส่งมา) และคำนวณเวลาหมดอายุสำหรับนาฬิกา
	 */
	fun generateCardQr(cardNumber: String, placeholder: Drawable? = null) {
		// cancel flow เก่าก่อนเริ่มใหม่
		cardDisposable?.dispose()
		// The earlier flow is disposed so a slow earlier response cannot show its QR or start a
		// second countdown.
		cardDisposable = generateWelfareQrService
			.setCardNumber(cardNumber)
			.buildObservableWithLifeCycle(view.eventBus)
			.doOnSubscribe {
				// Both are set to 0 on subscribe, before the request. Success later sets progress
				// to 1, and failure sets visibility to 1.
				view.setQrImageChild(0)
				view.setVisibility(0)
			}
			// เมื่อ terminate (เสร็จ/error) หยุด disposable
			.doAfterTerminate { cardDisposable?.dispose() }
			// ขั้น parse response: คำนวณ duration จาก requestDateTime/expiryDate — fail เมื่อขาด
			.doOnNext {
				val reqDtStr = it?.headerResp?.requestDateTime
				val expDtStr = it?.welfareQrResponse?.expiryDate
				if (reqDtStr == null || expDtStr == null) {
					// A throw here routes to the error handler, so a missing field shows the empty
					// QR state instead of a QR with a wrong timer.
					throw ServiceException("Generate QR Fail")
				}
				// This may store null when parsing fails, and displayQr then counts down 300
				// seconds.
				animationDuration = secondsBetween(reqDtStr, expDtStr)
			}
			// เลือกเอา qr (base64) ที่ไม่ว่าง
			.map { it.welfareQrResponse?.qr?.takeIf { qr -> qr.isNotEmpty() } }
			// แปลง base64 → drawable (ถ้าไม่ได้ส่ง placeholder มา)
			.map { base64 -> placeholder ?: ImageLoader.generateQrCode(view.context, base64!!, "WF") }
			.subscribe(
				{ qr ->                            // เสร็จ → แสดง QR + เริ่มนาฬิกา
					if (qr != null) {
						displayQr(qr)
					} else showQrError()
				},
				{                                  // error → แสดงสถานะไม่มี QR
                    showQrError()
                },
			)
	}
	
	/** QR สร้างสำเร็จ — ตั้งสถานะ เริ่มนาฬิกา (ค่าเริ่มต้น 300 วินาที) แล้วแสดง QR */
	private fun displayQr(qr: Drawable) {
		view.setQrImageChild(1)
		// The timer starts before the image is shown, using the window from the latest response.
		startCountdown(
			(animationDuration ?: 300)
		)
		view.showQrImage(qr)
	}
	
	/** สร้าง QR ไม่สำเร็จ — ตั้งสถานะแล้วแสดง QR ว่าง */
	private fun showQrError() {
        view.setVisibility(1)
        view.showEmptyQr()
	}
	/* =========================
	 *   นาฬิกาถอยหลัง — delegate ให้ CountdownTimer
	 * ========================= */
	
	/**
	 * เริ่มนาฬิกาถอยหลังของบัตรสวัสดิการ — delegate ให้ [CountdownTimer]
	 */
	fun startCountdown(seconds: Int) {
		val listener = object : CountdownListener {
			override fun onTick(remainingSeconds: Int) {
				view.showTime(formatDuration(remainingSeconds))
			}
			override fun onCountdownFinished() {
				view.onCountdownFinished()
			}
		}
		CountdownTimer.startCountdown(seconds, listener)
	}

	/** หยุดนาฬิกา */
	fun stopCountdown() {
		CountdownTimer.disposeTimer()
	}

	/**
	 * คำนวณจำนวนวินาทีของหน้าต่าง [startTime, endTime] ด้วย joda-time
	 *
	 * รูปแบบเวลา `yyyy-MM-dd HH:mm:ss.SSS`
	 *
	 * @return null ถ้า parse ไม่ผ่าน / end ≤ start
	 */
	fun secondsBetween(startTime: String, endTime: String): Int? = try {
		// Both strings must match this pattern exactly, milliseconds included, or parsing fails.
		val fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss.SSS")
		val start = fmt.parseDateTime(startTime)
		val end = fmt.parseDateTime(endTime)
		// takeIf drops a zero result. An end only milliseconds after start gives 0 whole seconds,
		// so null is returned and the 300-second default applies. For example, 10:00:00.000 to
		// 10:05:00.000 on the same day gives 300.
		if (end > start) Seconds.secondsBetween(start, end).seconds.takeIf { it > 0 } else null
	} catch (e: IllegalArgumentException) {   // parse ไม่ผ่าน — ไม่ crash
		 null
	}

	/** แปลงวินาทีเป็น `m:ss` เพื่อแสดงนาฬิกา (เช่น 83 → "1:23") */
	fun formatDuration(seconds: Int): String =
		"%d:%02d".format(seconds / 60, seconds % 60)
}
