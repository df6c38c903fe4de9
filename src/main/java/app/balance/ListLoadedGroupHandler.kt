package app.balance

/**
 * Without a next transaction number, the first page gives UnpageableState, which holds no
 * nextTransactionNo.
 */
internal class ListLoadedGroupHandler(
    private val handle: StateConfigBuilder<BalanceLoading>,
) : (BalanceLoading, DetailsSucceedWithoutNextTrxNo) -> UnpageableState {
    override fun invoke(
        current: BalanceLoading,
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
