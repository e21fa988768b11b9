package android.app

import io.reactivex.functions.Function

/** Picks the wallet detail response, which is always the first of the zipped results. */
object ResponseExtractor : Function<Array<Any?>, SourceOfFundData> {
    /**
     * Throws ClassCastException if the first zipped result is not a wallet detail.
     */
    override fun apply(t: Array<Any?>): SourceOfFundData = extractResponse(t)

    private fun extractResponse(t: Array<Any?>): SourceOfFundData =
        t[0] as SourceOfFundData
}
