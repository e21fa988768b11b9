/*
 * Checks and sends an account lookup for a transfer, using the request model set through
 * setRequest. onBeforeRequest requires a source account number and a destination account with a
 * bank code and account number. createRequestParam wraps the model in the lookup request, and
 * validateResponse emits the lookup payload only when the header status code is in tokens.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class TransferBankInternalLookupAccountUseCase(
    api: TransferBankInternalLookupAccountService,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : BaseUseCase<TransferBankInternalLookupAccountRequest, TransferBankInternalLookupAccountResponse, TransferBankAccountLookupResponseModel, TransferBankInternalLookupAccountService>(
    api,
    schedulerProvider
) {
    companion object Code

    private var transferBankInternalLookupAccountRequestModel: TransferBankAccountLookupRequestModel =
            TransferBankAccountLookupRequestModel()

    /**
     * Replaces the stored model and returns this for chaining.
     */
    fun setRequest(transferBankInternalLookupAccountRequestModel: TransferBankAccountLookupRequestModel): TransferBankInternalLookupAccountUseCase {
        this.transferBankInternalLookupAccountRequestModel = transferBankInternalLookupAccountRequestModel
        return this
    }

    override fun createRequestParam(): TransferBankInternalLookupAccountRequest {
        return TransferBankInternalLookupAccountRequest(transferBankInternalLookupAccountRequestModel)
    }

    override fun validateResponse(result: TransferBankInternalLookupAccountResponse): Observable<TransferBankAccountLookupResponseModel> {
        with(result.headerResp) { 
            if (!tokens.contains(this.statusCode)) {
                throw  ServiceException(this.statusCode, this.statusDesc)
            }
        }
        // A null payload throws with RESPONSE_IS_NULL passed as both arguments.
        return Observable.just(result.lookupAccountInternalResp
                ?: throw ServiceException("RESPONSE_IS_NULL", "RESPONSE_IS_NULL"))
    }


    override fun onBeforeRequest() {
        // A null source account and a blank account number both fail here, since the safe call
        // yields null.
        if(transferBankInternalLookupAccountRequestModel.accountFromInfo?.acctNo.isNullOrBlank()){
            throw ServiceException("MISSING_REQUIRE", "ACC_FROM_NO_IS_NULL")
        }

        // A missing destination account is reported as a missing bank code
        transferBankInternalLookupAccountRequestModel.accountToInfo?.apply {
            // Bank code is checked before account number, so a destination with both blank reports
            // BANK_CODE_IS_NULL.
            if(bankCode.isNullOrBlank()){
                throw  ServiceException("MISSING_REQUIRE", "BANK_CODE_IS_NULL")
            }
            if(acctNo.isNullOrBlank()){
                throw  ServiceException("MISSING_REQUIRE", "ACC_TO_NO_IS_NULL")
            }

        }?: run{
            // Reached only when accountToInfo is null, because apply otherwise returns its
            // non-null receiver.
            throw  ServiceException("MISSING_REQUIRE", "BANK_CODE_IS_NULL")
        }



    }
}
