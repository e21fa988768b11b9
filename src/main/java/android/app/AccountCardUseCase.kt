/*
 * Looks up the account tied to a card number through GetAccountFromCardService, using the
 * BaseUseCase request and response hooks. The caller stores the card with setAccountCard.
 * onBeforeRequest rejects a blank value, and createRequestParam wraps the stored value.
 * validateResponse then turns the reply into the account model or throws a ServiceException.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

/**
 *  AccountCardUseCase
 */

internal class AccountCardUseCase( api: GetAccountFromCardService,
                                   schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<GetAccountFromCardRequest, GetAccountFromCardResponse, GetAccountFromCardResponseModel, GetAccountFromCardService>( api, schedulerProvider ) {

    /**
     * Starts empty, so a use case run without setAccountCard fails the blank check in
     * onBeforeRequest.
     */
    private var accountCard : String = ""

    /*
    *   New request
    * */

    override fun createRequestParam(): GetAccountFromCardRequest {

        return GetAccountFromCardRequest( accountCard )
    }

    /*
    *   Parse result
    * */

    override fun validateResponse( result: GetAccountFromCardResponse ): Observable<GetAccountFromCardResponseModel> {

        val header = result.headerResp

        if (SUCCESS_CODE.contains( header.statusCode)) {

            val data = result.bankAcctFromCardResp

            return if (data != null) {

                Observable.just(data)

            } else {

                // A success status with a null bankAcctFromCardResp still fails, and it is thrown
                // here rather than emitted as an Observable error.
                throw ServiceException("RESPONSE_IS_NULL")
            }

        } else {

            throw ServiceException( header.statusCode , result.headerResp.statusDesc )
        }

    }

    override fun onBeforeRequest() {

        // isBlank also rejects whitespace-only input such as "  ".
        if ( accountCard.isBlank()) {

            throw ServiceException("MISSING_REQUIRE", "ACCOUNT_CARD_IS_NULL")
        }

    }

    /**
     * Sets the account card
     * @param accountCard the account card
     * @return the account card use case
     */

    fun setAccountCard( accountCard: String ) : AccountCardUseCase {

        this.accountCard = accountCard

        // Returns the same instance so the setter can be chained before the request runs.
        return this
    }

    companion object

}
