package app.balance

/**
 * Failure here yields UpdErrorState, not BalanceError, keeping details and nextTransactionNo
 * alongside throwable and prevRequest.
 */
internal class ErrorWrapHandler(
    private val handle: StateConfigBuilder<PageableState>,
) : (PageableState, DetailsFail) -> UpdErrorState {
    override fun invoke(
        current: PageableState,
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
