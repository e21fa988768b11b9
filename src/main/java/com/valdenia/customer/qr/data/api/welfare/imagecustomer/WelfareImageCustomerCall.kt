package com.valdenia.customer.qr.data.api.welfare.imagecustomer

import android.app.eyn
import android.app.WelfareImageCustomerRequest
import android.app.WelfareImageCustomerResponse

import retrofit2.http.Body
import retrofit2.http.POST

internal interface WelfareImageCustomerCall {
    /**
     * No leading slash, unlike the card-detail and card-info calls, so this one keeps the base
     * URL's path.
     */
    @POST("paotang-pracharat/services/v.1/welfare/image/customer")
    fun request(@Body body: WelfareImageCustomerRequest): eyn<WelfareImageCustomerResponse>
}
