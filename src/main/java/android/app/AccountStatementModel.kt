package android.app

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Account statement model
 */
data class AccountStatementModel(

        @SerializedName("branchCode")
        val branchCode: Int? = null,

        @SerializedName("chequeNo")
        val chequeNo: String? = null,

        @SerializedName("drCrFlg")
        val drCrFlg: String? = null,

        @SerializedName("dueDate")
        val dueDate: String? = null,

        @SerializedName("effDt")
        val effDt: String? = null,

        @SerializedName("errCorrFlg")
        val errCorrFlg: Int? = null,

        @SerializedName("errCorrRevFlg")
        val errCorrRevFlg: Int? = null,

        @SerializedName("fee")
        val fee: Int? = null,

        @SerializedName("interest")
        val interest: Int? = null,

        @SerializedName("interestBaseRate")
        val interestBaseRate: Int? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("narrative")
        val narrative: String? = null,

        @SerializedName("negotiatedOffsetRate")
        val negotiatedOffsetRate: Int? = null,

        @SerializedName("penalty")
        val penalty: Int? = null,

        @SerializedName("principal")
        val principal: BigDecimal = BigDecimal.ZERO,

        @SerializedName("refInfo1")
        val refInfo1: String? = null,

        @SerializedName("refInfo2")
        val refInfo2: String? = null,

        @SerializedName("refInfo3")
        val refInfo3: String? = null,

        @SerializedName("revFlg")
        val revFlg: Int? = null,

        @SerializedName("runningBal")
        val runningBal: BigDecimal = BigDecimal.ZERO,

        @SerializedName("subSequence")
        val subSequence: String? = null,

        @SerializedName("tellerId")
        val tellerId: String? = null,

        @SerializedName("term")
        val term: String? = null,

        @SerializedName("transAmt")
        val transAmt: BigDecimal = BigDecimal.ZERO,

        @SerializedName("transCode")
        val transCode: String? = null,

        @SerializedName("transCurCd")
        val transCurCd: String? = null,

        @SerializedName("transDt")
        val transDt: String? = null,

        @SerializedName("transDescTh")
        val transDescTh: String? = null,

        @SerializedName("transDescEn")
        val transDescEn: String? = null,

        @SerializedName("transLocation")
        val transLocation: Int? = null,

        @SerializedName("transRefNo")
        val transRefNo: Int? = null,

        @SerializedName("transTime")
        val transTime: String? = null,

        @SerializedName("witholdingTax")
        val witholdingTax: Int? = null

)
