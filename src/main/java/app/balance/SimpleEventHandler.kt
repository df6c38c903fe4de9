package app.balance

/**
 * Cancel during the first load returns to BalanceNone, keeping balanceData.
 */
internal class SimpleEventHandler(
    private val handle: StateConfigBuilder<BalanceLoading>,
) : (BalanceLoading, Cancel) -> BalanceNone {
    override fun invoke(
        current: BalanceLoading,
        event: Cancel,
    ): BalanceNone = handle.transitionToState(current, BalanceNone(current.balanceData))
}
