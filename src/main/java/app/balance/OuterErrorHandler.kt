package app.balance

/**
 * Failure keeps the shown details in UpdErrorState; nextTransactionNo is null because this state
 * has none.
 */
internal class OuterErrorHandler(
    private val handle: StateConfigBuilder<UnpageableState>,
) : (UnpageableState, DetailsFail) -> UpdErrorState {
    override fun invoke(
        current: UnpageableState,
        event: DetailsFail,
    ): UpdErrorState = handle.transitionToState(
        current,
        UpdErrorState(
            throwable = event.throwable,
            prevRequest = event.prevRequest,
            balanceData = current.balanceData,
            details = current.details,
            nextTransactionNo = null,
            busyMsg = current.busyMsg,
        ),
    )
}
