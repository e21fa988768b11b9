/*
 * Wraps a payment confirmation body and its header into the BaseRequest that
 * PullingGWalletNotificationSubmitService casts to and sends.
 */
package android.app

import com.google.gson.annotations.SerializedName

class ConfirmGWalletPaymentRequest(
    @SerializedName("content")
    private val content: ConfirmGWalletPaymentRequestModel,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest
) : BaseRequest() {
    /**
     * The one-argument form supplies a header whose serviceName matches the submit service's class
     * name. Equality and hashing depend on that header as well as on the content.
     */
    constructor(content: ConfirmGWalletPaymentRequestModel) : this(
        content,
        HeaderRequest(serviceName = "PullingGWalletNotificationSubmitService"))
    override fun createHeader() = headerReq

    override fun toString(): String {
        return "ConfirmGWalletPaymentRequest(content=$content, headerReq=${createHeader()})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ConfirmGWalletPaymentRequest &&
            content == other.content &&
            createHeader() == other.createHeader()
    }

    override fun hashCode() = (content.hashCode() * 31) + createHeader().hashCode()
        }
