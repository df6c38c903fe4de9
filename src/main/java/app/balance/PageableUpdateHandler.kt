package app.balance

/**
 * Update keeps all fields, unlike Reload, which clears balanceData, and Refresh, which replaces
 * it.
 */
internal class PageableUpdateHandler(
    private val handle: StateConfigBuilder<PageableState>,
) : (PageableState, Update) -> UpdLoadingState {
    override fun invoke(
        current: PageableState,
        event: Update,
    ): UpdLoadingState = handle.transitionToState(
        current,
        UpdLoadingState(
            balanceData = current.balanceData,
            details = current.details,
            nextTransactionNo = current.nextTransactionNo,
            busyMsg = current.busyMsg,
        ),
    )
}
