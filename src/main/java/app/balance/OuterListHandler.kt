package app.balance

/**
 * A result with a next number moves an unpageable list back to PageableState, taking details from
 * the event.
 */
internal class OuterListHandler(
    private val handle: StateConfigBuilder<UnpageableState>,
) : (UnpageableState, DetailsSucceedWithNextTrxNo) -> PageableState {
    override fun invoke(
        current: UnpageableState,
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
