package app.balance

/**
 * As in the pageable reload, balanceData is cleared; nextTransactionNo is null because none exists
 * here.
 */
internal class UnpageableReloadHandler(
    private val handle: StateConfigBuilder<UnpageableState>,
) : (UnpageableState, Reload) -> ReloadingState {
    override fun invoke(
        current: UnpageableState,
        event: Reload,
    ): ReloadingState = handle.transitionToState(
        current,
        ReloadingState(
            balanceData = null,
            details = current.details,
            nextTransactionNo = null,
            busyMsg = current.busyMsg,
        ),
    )
}
