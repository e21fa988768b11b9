/*
 * Wraps a card detail query for sending, Gson writing the body under mccCardDetailReq and the
 * header under headerReq. The secondary constructor builds both from a card number and type and
 * names mccCardDetailService in the header; the primary one takes a prepared body and header as
 * given.
 */
package android.app

import com.google.gson.annotations.SerializedName

class MccCardDetailRequest(
        @SerializedName("mccCardDetailReq") private var mccCardDetailReq: MccCardDetailRequestModel,
        @SerializedName("headerReq") private var headerReq: HeaderRequest
) : BaseRequest() {

    constructor(
            cardNo: String?,
            cardType: String?
    ) : this(
            MccCardDetailRequestModel(
                    cardNo = cardNo,
                    cardType = cardType
            ),
            HeaderRequest(
                    service = "mccCardDetailService"
            )
    )

    /**
     * Returns the stored header rather than building one, so equals, hashCode and toString, which
     * all go through here, see the same object that Gson serializes.
     */
    override fun createHeader(): HeaderRequest = headerReq

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MccCardDetailRequest) return false

        if (mccCardDetailReq != other.mccCardDetailReq) return false
        if (createHeader() != other.createHeader()) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mccCardDetailReq.hashCode()
        result = 31 * result + createHeader().hashCode()
        return result
    }

    override fun toString(): String {
        return "MccCardDetailRequest(mccCardDetailReq=$mccCardDetailReq, headerReq=${createHeader()})"
    }
}
