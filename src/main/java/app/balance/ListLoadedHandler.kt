package app.balance

/**
 * A first page with a next transaction number gives PageableState; details and busyMsg come from
 * the event.
 */
internal class ListLoadedHandler(
    private val handle: StateConfigBuilder<BalanceLoading>,
) : (BalanceLoading, DetailsSucceedWithNextTrxNo) -> PageableState {
    override fun invoke(
        current: BalanceLoading,
        event: DetailsSucceedWithNextTrxNo,
    ): PageableState = handle.transitionToState(
        current,
        PageableState(
            balanceData = current.balanceData,
            details = event.details,
            nextTransactionNo = event.nextTransactionNo,
            busyMsg = event.busyMsg,
        ),
    )
}
