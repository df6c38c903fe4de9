package app.balance

/**
 * current.details is discarded and event.details replaces it, so earlier pages remain only if the
 * event includes them.
 */
internal class InnerListHandler(
    private val handle: StateConfigBuilder<PageLoadingState>,
) : (PageLoadingState, DetailsSucceedWithNextTrxNo) -> PageableState {
    override fun invoke(
        current: PageLoadingState,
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
