package android.app

import io.reactivex.functions.Function

/**
 * Uses only the first entry. An empty list throws NoSuchElementException and fails the stream.
 */
object FirstItemMapper : Function<List<SourceOfFundGenQrResponseModel>, SourceOfFundGenQrResponseModel> {
    override fun apply(list: List<SourceOfFundGenQrResponseModel>) = list.first()
}
