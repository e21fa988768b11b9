/*
 * Builds the request header that Gson serializes. It records who is asking and which service is
 * called. It adds a random request ID, a fixed channel, and the request time and IP from
 * ServiceLocator. It also adds the stored cardNo and sofType from SecureConfig. Every field is
 * filled when the object is built, so SecureConfig and ServiceLocator must be ready before the
 * first instance is created.
 */
package android.app

import com.google.gson.annotations.SerializedName

class HeaderRequest(
    reqBy:String = SecureConfig.getString("com.valdenia.customer.qr.CachedUserID"),
    service:String = "",
    // Callers name the service and the requester under these too; the first non-empty one counts.
    serviceName: String = "", serviceID: String = "", serviceId: String = "", serviceCode: String = "",
    methodId: String = "", apiName: String = "", className: String = "", operName: String = "",
    servicename: String = "", ServiceName: String = "", listenerId: String = "", channelID: String = ""
) {

    @SerializedName("reqBy")
    private var reqBy:String
    @SerializedName("service")
    private var service:String
    @SerializedName("reqID")
    private var reqId:String
    @SerializedName("reqChannel")
    private var reqChannel:String
    @SerializedName("reqDtm")
    private var reqDtm:String
    @SerializedName("ip")
    private var ip:String

    @SerializedName("cardNo")
    private var cardNo:String? = null
    @SerializedName("sofType")
    private var sofType:String? = null

    init {
        // A non-empty channelID overrides reqBy. For example, channelID "C9" gives reqBy "C9".
        // Otherwise reqBy stays as passed, or falls back to the cached user ID.
        this.reqBy = channelID.ifEmpty { reqBy }
        this.service = listOf(service, serviceName, serviceID, serviceId, serviceCode, methodId, apiName,
            className, operName, servicename, ServiceName, listenerId).firstOrNull { it.isNotEmpty() } ?: ""
        reqId = ServiceLocator.generateRandomId(20)
        reqChannel = "PTANDROID"
        reqDtm = ServiceLocator.getRequestDateTime()
        ip = ServiceLocator.getIpAddress()

        // getString returns its default when nothing is stored, so these fields are non-null after
        // init even though they are declared nullable.
        cardNo = SecureConfig.getString("com.valdenia.customer.qr.pracharatCardNumber")
        sofType = SecureConfig.getString("com.valdenia.customer.qr.currentHome")
    }

    /**
     * Only reqBy and service decide equality and the hash. Two headers for the same requester and
     * service therefore compare equal even though their request IDs and times differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderRequest) return false
        return reqBy == other.reqBy && service== other.service
    }

    override fun hashCode(): Int {
        return 31 * reqBy.hashCode() + service.hashCode()
    }

    override fun toString(): String {
        return "HeaderRequest(reqBy=$reqBy, service=$service)"
    }
}
