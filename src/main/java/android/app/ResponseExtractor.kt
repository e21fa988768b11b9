package android.app

/** Picks the wallet detail response, which is always the first of the zipped results. */
object ResponseExtractor : Function<Array<Any?>, GetMyWalletDetailResponseModel> {
    /**
     * Throws ClassCastException if the first zipped result is not a wallet detail.
     */
    override fun apply(t: Array<Any?>): GetMyWalletDetailResponseModel = extractResponse(t)

    private fun extractResponse(t: Array<Any?>): GetMyWalletDetailResponseModel =
        t[0] as GetMyWalletDetailResponseModel
}
