/*
 * Models one benefit usage transaction and is Parcelable, so it can travel inside the response
 * model between Android components.
 */
package android.app

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

import kotlinx.android.parcel.Parcelize

/**
 * Text fields default to an empty string and the amount to zero; txnAmount is a BigDecimal built
 * here from the Double 0.00.
 */
@Parcelize
data class TransactionHistory(
    @SerializedName("txnRefId")
    val txnRefId: String = "",
    @SerializedName("txnDate")
    val txnDate: String = "",
    @SerializedName("txnTime")
    val txnTime: String = "",
    @SerializedName("txnAmount")
    val txnAmount: BigDecimal = 0.00.toBigDecimal(),
    @SerializedName("companyCode")
    val companyCode: String = "",
    @SerializedName("companyName")
    val companyName: String = "",
    @SerializedName("serviceName")
    val serviceName: String = "",
) : Parcelable
