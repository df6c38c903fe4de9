/*
 * Inputs of BorrowingStateMachine: StartStateMachine, Refresh and Retry each start a load, whose
 * outcome is dispatched back as Response or Fail; Cancel and ResolveError start none.
 */
package app.borrowing

import jp.co.qualatro.rgra.mpp.domain.BorrowingInfo

sealed class BorrowingAction {
    object Cancel : BorrowingAction()

    data class Fail(val throwable: Throwable) : BorrowingAction()

    object Retry : BorrowingAction()

    object ResolveError : BorrowingAction()

    sealed class Request : BorrowingAction() {
        data class Response(val info: BorrowingInfo) : Request()

        object Refresh : Request()
    }

    sealed class Load : BorrowingAction() {
        object StartStateMachine : Load()
    }
}
