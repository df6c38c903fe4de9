package app.balance

/**
 * A result without a next number drops nextTransactionNo by moving to UnpageableState; details
 * come from the event.
 */
internal class PageableListLoadedGroupHandler(
    private val handle: StateConfigBuilder<PageableState>,
) : (PageableState, DetailsSucceedWithoutNextTrxNo) -> UnpageableState {
    override fun invoke(
        current: PageableState,
        event: DetailsSucceedWithoutNextTrxNo,
    ): UnpageableState = handle.transitionToState(
        current,
        UnpageableState(
            balanceData = current.balanceData,
            details = event.details,
            busyMsg = event.busyMsg,
        ),
    )
}
