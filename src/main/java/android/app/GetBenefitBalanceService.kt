package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.benefit.balance.GetBenefitBalanceServiceAPICall

open class GetBenefitBalanceService : UseCase() {
    /**
     * Any request other than GetBenefitBalanceRequest fails this cast with ClassCastException.
     * Override request to replace the network call.
     */
    override fun execute(param: BaseRequest): eyn<GetBenefitBalanceResponse> {
        return request(param as GetBenefitBalanceRequest)
    }

    open fun request(param: GetBenefitBalanceRequest): eyn<GetBenefitBalanceResponse> {
        return ApiClient2.create(GetBenefitBalanceServiceAPICall::class.java).request(param)
    }

}
