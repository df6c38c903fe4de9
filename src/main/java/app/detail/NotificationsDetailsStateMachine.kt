/*
 * Runs the notification-detail flow in two steps. First, findSideEffect decides from an event and
 * the previous state whether a fetch is needed: a Load builds a new request from its fields, and a
 * retry reuses the request saved in Error. Second, handleSideEffect calls getDocumentUrl with that
 * request. It dispatches Succeed with the returned string, or Fail with the error as a
 * BaseThrowable plus the same request. The graph then turns these into Success or Error.
 */
package app.detail

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.repository2.ContractRepository
import app.request.NotificationsDetailReq
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder
import kotlin.coroutines.cancellation.CancellationException

class NotificationsDetailsStateMachine(
    private val notificationsRepository: ContractRepository,
    initialState: DetailsState,
    init: GraphBuilder<DetailsState, DetailsEvent>.() -> Unit,
) : StateMachine<DetailsState, DetailsEvent>(
    graph = GraphBuilder<DetailsState, DetailsEvent>(initialState).apply(block = init).build(),
) {

    // ///////////////////////////////////////////////////////////////////////////
    // Override Methods
    // ///////////////////////////////////////////////////////////////////////////
    override suspend fun handleSideEffect(sideEffect: SideEffect) {

        // 副作用チェック
        if (sideEffect !is NotificationsDetailsSideEffect) {
            // Side effects of any other type are ignored here.
            return
        }

        // runCatching also traps CancellationException, so that exception is rethrown rather than
        // being reported as a Fail event.
        runCatching {

            // リクエスト実行
            notificationsRepository.getDocumentUrl(sideEffect.request)
        }.onSuccess { url ->

            // 成功イベント発行
            dispatch(DetailsEvent.Succeed(url))
        }.onFailure { error ->

            if (error is CancellationException) throw error
            error.printStackTrace()
            // 失敗イベント発行
            dispatch(DetailsEvent.Fail(error as? BaseThrowable ?: error.toBaseThrowable(), sideEffect.request))
        }
    }

    /**
     * Succeed and Fail map to null, so a result event never starts another request.
     */
    override fun DetailsEvent.findSideEffect(prevState: DetailsState): SideEffect? = when (this) {

        // 再読み込み
        is DetailsEvent.LoadEvent.RetryRequested -> {
            // check throws IllegalStateException unless the previous state is Error; after it, the
            // smart cast lets prevState.request be read.
            NotificationsDetailsSideEffect(check(prevState is DetailsState.Error).let { prevState.request })
        }

        // 読み込み受付
        is DetailsEvent.LoadEvent.Load -> {
            NotificationsDetailsSideEffect(
                NotificationsDetailReq(
                    appriseTypeCd,
                    noticeNo,
                ),
            )
        }
        else -> null
    }
}
