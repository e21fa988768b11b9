/*
 * Use case that narrows a BaseRequest to GetBenefitBalanceRequest and requests the balance through
 * the GetBenefitBalanceServiceAPICall interface from ServiceLocator, returning an Observable of
 * the reply.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.benefit.balance.GetBenefitBalanceServiceAPICall
import io.reactivex.Observable

open class GetBenefitBalanceService : UseCase<BaseRequest, GetBenefitBalanceResponse>() {
    override fun execute(param: BaseRequest): Observable<GetBenefitBalanceResponse> {
        return request(param as GetBenefitBalanceRequest)
    }

    open fun request(param: GetBenefitBalanceRequest): Observable<GetBenefitBalanceResponse> {
        return ServiceLocator.create(GetBenefitBalanceServiceAPICall::class.java).request(param)
    }

}
