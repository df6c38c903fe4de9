package app.balance

/**
 * In PageableState a new result replaces details and nextTransactionNo outright; balanceData is
 * kept from the current state.
 */
internal class PageableListLoadedHandler(
    private val handle: StateConfigBuilder<PageableState>,
) : (PageableState, DetailsSucceedWithNextTrxNo) -> PageableState {
    override fun invoke(
        current: PageableState,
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
