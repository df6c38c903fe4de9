/*
 * Throwable handler that hides the item's progress and ignores the throwable.
 */
package app.home.deposit

class ErrorHandlerLambda(private val item: DepositCardItem) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        item.getViewModel().hideProgress()
    }

}
