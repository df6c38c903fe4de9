/*
 * Creates the download statement state machine from the key's flow and state, plus the side-effect
 * list resolved with the same key.
 */
package app.deposit.di

import app.deposit3.DownloadAction
import app.deposit3.DownloadState
import app.deposit3.createDepositDownloadStatement
import app.mvi.SideEffectBase
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateRecord
import org.kodein.di.DirectDI
import org.kodein.di.instance

object RequestBindingFactory : Function2<DirectDI, StateRecord<DownloadState>, StateMachine<DownloadState, DownloadAction>> by { scope: DirectDI, key: StateRecord<DownloadState> ->
    createDepositDownloadStatement(
        scope.instance<StateRecord<DownloadState>, List<SideEffectBase<DownloadState, DownloadAction, out SideEffect>>>(arg = key),
        key.flow,
        key.state
    )
}
