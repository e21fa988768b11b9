/*
 * Declares the Retrofit POST for the QR scan path. The body is the ScanQrRequest, and the
 * Observable yields one ScanQrResponse or an error.
 */
package com.valdenia.customer.qr.data.api.scan.qr

import android.app.ScanQrRequest
import android.app.ScanQrResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface ScanQrCall {
    @POST("financial-transaction/services/v.1/qr/scan")
    fun request(@Body body: ScanQrRequest): Observable<ScanQrResponse>
}
