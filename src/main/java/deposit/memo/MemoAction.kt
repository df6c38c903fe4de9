/*
 * Actions for the memo store: a save request, its success or failure, a retry, and two ways back
 * to Waiting.
 */
package deposit.memo

sealed class MemoAction {
    object Idle : MemoAction()

    data class UpdateMemo(val memo: String) : MemoAction() {
        override fun toString(): String {
            return "UpdMemo(memo=$memo)"
        }
    }
    object Start : MemoAction()
    object Reset : MemoAction()
    object Cancel : MemoAction()

    /**
     * Field order matters because the graph destructures Failure as (throwable, memo).
     */
    data class Failure(val throwable: Throwable, val memo: String) : MemoAction() {
        override fun toString(): String {
            return "Fail(throwable=$throwable, memo=$memo)"
        }
    }
}
