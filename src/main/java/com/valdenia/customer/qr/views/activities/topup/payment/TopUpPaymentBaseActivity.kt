package com.valdenia.customer.qr.views.activities.topup.payment

import android.app.BalanceInfo
import android.app.ProductInfo
import android.app.TransactionType
import android.app.WelfareMode
import android.content.Intent
import android.os.Bundle

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity

/**
 * Base of the top-up / bill payment screens. Reads the biller profile (EXTRA_BILLER_PROFILE), the
 * product (EXTRA_PRODUCT_INFO) and the bill type (EXTRA_BILL_TYPE, a TransactionType ordinal) and
 * passes them on to the next screen through [createIntent]. The screens name their titles and
 * tracking type in several ways; each name below feeds the one BaseActivity reads.
 */
abstract class TopUpPaymentBaseActivity : BaseActivity() {

    // Header title
    open var titleResId: Int = R.string.app_name
    open var appNameResId: Int = R.string.app_name
    override val titleRes: Int
        get() = if (titleResId != R.string.app_name) titleResId else appNameResId

    // Screen name for tracking
    open val screenTitleResId: Int? = null
    open val screenNameResId: Int? = null
    open val headerTitleRes: Int? = null
    override val optionalTitleRes: Int?
        get() = screenTitleResId ?: screenNameResId ?: headerTitleRes

    // Back-button event label
    open var backButtonResId: Int? = null
    open var backButtonRes: Int? = null
    override var clickEventId: Int?
        get() = backButtonResId ?: backButtonRes
        set(value) {
            backButtonResId = value
        }

    // Tracking prefix type
    open val supportType: WelfareMode = WelfareMode.DEFAULT
    open val paymentType: WelfareMode = WelfareMode.DEFAULT
    open val welfareMode: WelfareMode = WelfareMode.DEFAULT
    override val serviceType: WelfareMode
        get() = listOf(supportType, paymentType, welfareMode).firstOrNull { it != WelfareMode.DEFAULT }
            ?: WelfareMode.DEFAULT

    lateinit var balanceInfo: BalanceInfo
    lateinit var productInfo: ProductInfo
    var transactionType: TransactionType = TransactionType.PAYMENT

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the tracking that runs there can use them.
        balanceInfo = intent.getParcelableExtra("EXTRA_BILLER_PROFILE") ?: BalanceInfo()
        productInfo = intent.getParcelableExtra("EXTRA_PRODUCT_INFO") ?: ProductInfo()
        transactionType = TransactionType.values()
            .getOrElse(intent.getIntExtra("EXTRA_BILL_TYPE", TransactionType.PAYMENT.ordinal)) { TransactionType.PAYMENT }
        super.onCreate(savedInstanceState)
    }

    fun billerProfile(): BalanceInfo = balanceInfo

    fun receiptDetails(): ProductInfo = productInfo

    fun selectPaymentItem(product: ProductInfo) { productInfo = product }

    fun shareSource(): TransactionType = transactionType

    /** Screen name used as the tracking category. */
    val billerCode: Int get() = screenName

    fun trackingScreen(): Int = screenName

    fun trackingScreenName(): Int = screenName

    val analyticsTracker: Int get() = screenName

    /** Intent to the next top-up screen, carrying the product and the bill type along. */
    fun <T> createIntent(clazz: Class<T>): Intent =
        Intent(this, clazz)
            .putExtra("EXTRA_BILLER_PROFILE", balanceInfo)
            .putExtra("EXTRA_PRODUCT_INFO", productInfo)
            .putExtra("EXTRA_BILL_TYPE", transactionType.ordinal)

    fun <T> Class<T>.newIntent(): Intent = createIntent(this)

    fun openScreen(intent: Intent) {
        startActivityIfActive(intent)
    }

    // The receipt of a confirmed payment is kept so a screen resumed later opens it again.
    fun saveReceipt(receipt: Any) {
        emitResponse(receipt)
    }

    fun hasReceipt(): Boolean = hasResponse()

    fun screenshotModel(): Any? = getLastResponse()
}
