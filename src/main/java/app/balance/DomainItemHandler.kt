package app.balance

/**
 * Refresh takes balanceData from the event, replacing the current one; the list fields are carried
 * over.
 */
internal class DomainItemHandler(
    private val handle: StateConfigBuilder<PageableState>,
) : (PageableState, Refresh) -> RefreshLoadingState {
    override fun invoke(
        current: PageableState,
        event: Refresh,
    ): RefreshLoadingState = handle.transitionToState(
        current,
        RefreshLoadingState(
            balanceData = event.balanceData,
            details = current.details,
            nextTransactionNo = current.nextTransactionNo,
            busyMsg = current.busyMsg,
        ),
    )
}
