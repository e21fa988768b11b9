package com.valdenia.customer.qr.data.api.note

import android.app.dfc
import android.app.dfe
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface TransactionNoteCall {
  /**
   * Relative path, so Retrofit appends it to the base URL path.
   */
  @POST("financial-transaction/services/v.1/transfer/note")
  fun request(@Body request: dfc): eyn<dfe>
}
