package app.balance

/**
 * A page without a next number ends paging; UnpageableState takes the event's details and busyMsg.
 */
internal class InnerGroupHandler(
    private val handle: StateConfigBuilder<PageLoadingState>,
) : (PageLoadingState, DetailsSucceedWithoutNextTrxNo) -> UnpageableState {
    override fun invoke(
        current: PageLoadingState,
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
