/*
 * Wraps an account number in the body model and pairs it with a MyCardService header; createHeader
 * hands back that same header instance.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class MccMyCardRequest(
    @SerializedName("myCardsReq")
    private var myCardsReq: MccMyCardRequestModel,

    @SerializedName("headerReq")
    private var headerReq: HeaderRequest,
) : BaseRequest() {

    constructor(accountNo: String?) : this(
        MccMyCardRequestModel(accountNo),
        HeaderRequest(serviceCode = "MyCardService"),
    )

    override fun createHeader(): HeaderRequest {
        return headerReq
    }
}
