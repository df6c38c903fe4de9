package jp.co.qualatro.rgra.feature.borrowing

interface BorrowingListener : BaseBorrowingListener {
    /**
     * Adds an enabled flag to the base listener contract.
     */
    override val isEnabled: Boolean
}
