package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.history.GetBenefitTransactionHistoryAPICall

open class GetBenefitTransactionHistoryService : Api() {
    open fun request(param: GetBenefitTransactionRequest): eyn<GetBenfitTransactionHistoryResponse> {
        return ApiServiceProvider.instance.createService(GetBenefitTransactionHistoryAPICall::class.java).request(param)
    }

    /**
     * This cast is unchecked, so any other ApiParams type throws ClassCastException.
     */
    override fun execute(params: ApiParams): eyn<GetBenfitTransactionHistoryResponse> {
        return request(params as GetBenefitTransactionRequest)
    }
}
