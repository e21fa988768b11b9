/*
 * Callable that returns a source-of-fund service by delegating to ServiceFactory on each call.
 */
package android.app

object ManageSourceOfFundServiceProvider : () -> SourceOfFundUseCase {

    override fun invoke(): SourceOfFundUseCase = create()

    fun create(): SourceOfFundUseCase {
        return ServiceFactory.createSourceOfFundUseCase()
    }
}
