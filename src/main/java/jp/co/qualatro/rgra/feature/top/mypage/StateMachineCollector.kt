/*
 * Forwards the error carried by initial-failure, reload-error and refresh-error my-page states to
 * the view model's handleError and ignores all other states. The cast expects those three states
 * to implement ErrorSource.
 */
package jp.co.qualatro.rgra.feature.top.mypage

import app.menu.state.MyPageState
import app.statemachine.ErrorSource

internal class StateMachineCollector(
    private val model: MyPageViewModel
) : suspend (MyPageState) -> Unit {

    override suspend fun invoke(s: MyPageState) {
        when (s) {
            is MyPageState.InitialState.Failure,
            is MyPageState.LoadedState.ReloadError,
            is MyPageState.LoadedState.RefreshError -> model.handleError((s as ErrorSource).error)

            else -> Unit
        }
    }
}
