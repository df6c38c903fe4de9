/*
 * Runs the investment-summary state machine. Its graph is built from the given starting state and
 * the init block. findSideEffect maps LoadRequest, RetryRequest, ReloadRequest and RefreshRequest
 * to GetInvestInfoAction, and maps every other event to null. handleSideEffect turns that action
 * into a repository call, and the outcome is dispatched back as Succeed or Fail.
 */
package drabera

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.repository2.ServiceTypeRepository
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import kotlin.coroutines.cancellation.CancellationException

/**
 * 投資信託トップの状態マシン定義
 */
class DrabeRaStateMachine(
    private val menuRepository: ServiceTypeRepository,
    initialState: DrabeRaState,
    init: StateMachine.GraphBuilder<DrabeRaState, DrabeRaEvent>.() -> Unit
) : StateMachine<DrabeRaState, DrabeRaEvent>(
    graph = StateMachine.GraphBuilder<DrabeRaState, DrabeRaEvent>(initialState).apply(init).build()
) {

    /**
     * 副作用の実行
     *
     * @param sideEffect 副作用
     */
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        // Only GetInvestInfoAction is handled here. Any other SideEffect matches no branch and
        // does nothing.
        when (sideEffect) {
            is GetInvestInfoAction -> {
                /**
                 * 投資信託サマリ情報取得
                 */
                getInvestInfo()
            }
        }
    }

    /**
     * 処理結果からイベントを発行します。
     */
    private suspend fun getInvestInfo() {
        // runCatching catches every Throwable, including coroutine cancellation. For that reason,
        // the failure path must check for CancellationException first.
        runCatching { menuRepository.getServiceSummary() }
            .onSuccess { dispatch(DrabeRaEvent.Succeed(investInfo = it)) }
            .onFailure {
                // Rethrowing lets cancellation propagate, instead of being dispatched as a Fail
                // event.
                if (it is CancellationException) throw it
                it.printStackTrace()
                // A failure that is already a BaseThrowable is passed through as is. Anything else
                // goes through toBaseThrowable, so Fail always carries a BaseThrowable.
                val baseThrowable =  it as? BaseThrowable ?: it.toBaseThrowable()
                dispatch(DrabeRaEvent.Fail(throwable = baseThrowable))
            }
    }

    /**
     * @receiver [DrabeRaState] に対するイベント
     * @param prevState 遷移前状態
     * @return 該当する副作用
     * - 該当なしの場合には `null`を返却。
     */
    override fun DrabeRaEvent.findSideEffect(
        prevState: DrabeRaState
    ): SideEffect? = when {

        /**
         * 1. 読込要求
         * 2. リトライ処理要求
         * 3. 再読処理要求
         * 4. 更新要求
         */
        this is DrabeRaEvent.LoadRequest
            || this is DrabeRaEvent.RetryRequest
            || this is DrabeRaEvent.ReloadRequest
            || this is DrabeRaEvent.RefreshRequest -> GetInvestInfoAction

        else -> null
    }
}
