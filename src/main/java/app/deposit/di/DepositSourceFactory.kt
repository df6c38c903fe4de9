/*
 * Builds the side-effect list for a download state machine. The list holds a logging transition
 * handler, followed by a SideEffectFactory backed by the encrypted storage that the injected label
 * selects.
 */
package app.deposit.di

import app.deposit3.DownloadAction
import app.deposit3.DownloadState
import app.deposit3.SideEffectFactory
import app.mvi.LoggerTransitionHandler
import app.mvi.SideEffectBase
import app.statemachine.SideEffect
import app.statemachine.StateRecord
import app.storage.EncryptedStorage
import di.Labeled
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * The StateRecord argument is not read; it only picks the multiton entry.
 */
object DepositSourceFactory : Function2<DirectDI, StateRecord<DownloadState>, List<SideEffectBase<DownloadState, DownloadAction, out SideEffect>>> by { scope: DirectDI, _: StateRecord<DownloadState> ->
    listOf<SideEffectBase<DownloadState, DownloadAction, out SideEffect>>(
        LoggerTransitionHandler(),
        SideEffectFactory(scope.instance<String, EncryptedStorage>(arg = scope.instance<Labeled>().label))
    )
}
