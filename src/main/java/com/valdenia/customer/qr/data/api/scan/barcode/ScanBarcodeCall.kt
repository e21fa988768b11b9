/*
 * Declares the barcode scan POST for Retrofit. The scan request is the body, and each subscription
 * to the Observable sends the request again.
 */
package com.valdenia.customer.qr.data.api.scan.barcode

import android.app.ScanBarcodeRequest
import android.app.ScanBarcodeResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface ScanBarcodeCall {
    @POST("financial-transaction/services/v.1/barcode/scan")
    fun request(@Body body: ScanBarcodeRequest): Observable<ScanBarcodeResponse>
}
