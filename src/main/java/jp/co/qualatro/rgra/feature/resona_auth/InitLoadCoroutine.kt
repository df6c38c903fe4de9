/*
 * Starts the auth flow by dispatching a Load outcome, carrying the optional origin screen, to the
 * view model's state machine.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import app.phoneauth.flow.ScreenState
import jp.co.qualatro.rgra.mpp.domain.request.OriginDisp
import kotlinx.coroutines.CoroutineScope

internal class InitLoadCoroutine(private val viewModel: ResonaAuthViewModel, private val originDisp: OriginDisp?) {

    suspend operator fun CoroutineScope.invoke() {
        viewModel.authStateMachine.dispatch(ScreenState.Outcome.Loading.Load(originDisp))
    }
}
