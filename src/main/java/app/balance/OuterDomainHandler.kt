package app.balance

/**
 * Refresh replaces balanceData from the event; nextTransactionNo is null because UnpageableState
 * carries none.
 */
internal class OuterDomainHandler(
    private val handle: StateConfigBuilder<UnpageableState>,
) : (UnpageableState, Refresh) -> RefreshLoadingState {
    override fun invoke(
        current: UnpageableState,
        event: Refresh,
    ): RefreshLoadingState = handle.transitionToState(
        current,
        RefreshLoadingState(
            balanceData = event.balanceData,
            details = current.details,
            nextTransactionNo = null,
            busyMsg = current.busyMsg,
        ),
    )
}
