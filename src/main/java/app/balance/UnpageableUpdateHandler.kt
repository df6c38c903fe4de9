package app.balance

/**
 * UnpageableState has no next number, so UpdLoadingState gets a null nextTransactionNo while other
 * fields carry over.
 */
internal class UnpageableUpdateHandler(
    private val handle: StateConfigBuilder<UnpageableState>,
) : (UnpageableState, Update) -> UpdLoadingState {
    override fun invoke(
        current: UnpageableState,
        event: Update,
    ): UpdLoadingState = handle.transitionToState(
        current,
        UpdLoadingState(
            balanceData = current.balanceData,
            details = current.details,
            nextTransactionNo = null,
            busyMsg = current.busyMsg,
        ),
    )
}
