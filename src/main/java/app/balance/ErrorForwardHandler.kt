package app.balance

/**
 * A failed first load keeps balanceData and prevRequest in BalanceError, which takes no details.
 */
internal class ErrorForwardHandler(
    private val handle: StateConfigBuilder<BalanceLoading>,
) : (BalanceLoading, DetailsFail) -> BalanceError {
    override fun invoke(
        current: BalanceLoading,
        event: DetailsFail,
    ): BalanceError = handle.transitionToState(
        current,
        BalanceError(
            throwable = event.throwable,
            prevRequest = event.prevRequest,
            balanceData = current.balanceData,
        ),
    )
}
