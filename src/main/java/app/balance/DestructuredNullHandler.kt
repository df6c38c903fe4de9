package app.balance

/**
 * Reload keeps details, nextTransactionNo and busyMsg; only balanceData is set to null.
 */
internal class DestructuredNullHandler(
    private val handle: StateConfigBuilder<PageableState>,
) : (PageableState, Reload) -> ReloadingState {
    override fun invoke(
        current: PageableState,
        event: Reload,
    ): ReloadingState = handle.transitionToState(
        current,
        // A reload discards the current balance data.
        ReloadingState(
            balanceData = null,
            details = current.details,
            nextTransactionNo = current.nextTransactionNo,
            busyMsg = current.busyMsg,
        ),
    )
}
