package app.balance

/**
 * LoadNext copies all fields into PageLoadingState, so details and nextTransactionNo are kept
 * while loading.
 */
internal class PageableLoadNextHandler(
    private val handle: StateConfigBuilder<PageableState>,
) : (PageableState, LoadNext) -> PageLoadingState {
    override fun invoke(
        current: PageableState,
        event: LoadNext,
    ): PageLoadingState = handle.transitionToState(
        current,
        PageLoadingState(
            balanceData = current.balanceData,
            details = current.details,
            nextTransactionNo = current.nextTransactionNo,
            busyMsg = current.busyMsg,
        ),
    )
}
