package app.balance

/**
 * On Fetch, moves from BalanceNone to BalanceLoading, keeping balanceData unchanged.
 */
internal class ForwardToPageHandler(
    private val handle: StateConfigBuilder<BalanceNone>,
) : (BalanceNone, Fetch) -> BalanceLoading {
    override fun invoke(
        current: BalanceNone,
        event: Fetch,
    ): BalanceLoading = handle.transitionToState(current, BalanceLoading(current.balanceData))
}
