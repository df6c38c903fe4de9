package app.balance

/**
 * A failed page load keeps current details and nextTransactionNo in UpdErrorState, together with
 * prevRequest and the throwable.
 */
internal class InnerErrorHandler(
    private val handle: StateConfigBuilder<PageLoadingState>,
) : (PageLoadingState, DetailsFail) -> UpdErrorState {
    override fun invoke(
        current: PageLoadingState,
        event: DetailsFail,
    ): UpdErrorState = handle.transitionToState(
        current,
        UpdErrorState(
            throwable = event.throwable,
            prevRequest = event.prevRequest,
            balanceData = current.balanceData,
            details = current.details,
            nextTransactionNo = current.nextTransactionNo,
            busyMsg = current.busyMsg,
        ),
    )
}
