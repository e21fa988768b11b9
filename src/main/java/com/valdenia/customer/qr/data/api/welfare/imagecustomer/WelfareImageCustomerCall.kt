/*
 * Internal Retrofit endpoint that posts a WelfareImageCustomerRequest to the welfare customer
 * image path and emits a WelfareImageCustomerResponse once the Observable is subscribed.
 */
package com.valdenia.customer.qr.data.api.welfare.imagecustomer

import android.app.WelfareImageCustomerRequest
import android.app.WelfareImageCustomerResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

internal interface WelfareImageCustomerCall {
    @POST("paotang-pracharat/services/v.1/welfare/image/customer")
    fun request(@Body body: WelfareImageCustomerRequest): Observable<WelfareImageCustomerResponse>
}
