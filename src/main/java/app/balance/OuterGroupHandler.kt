package app.balance

/**
 * A further result without a next number stays in UnpageableState, replacing details and busyMsg.
 */
internal class OuterGroupHandler(
    private val handle: StateConfigBuilder<UnpageableState>,
) : (UnpageableState, DetailsSucceedWithoutNextTrxNo) -> UnpageableState {
    override fun invoke(
        current: UnpageableState,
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
