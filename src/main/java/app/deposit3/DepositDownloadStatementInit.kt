/*
 * Declares the download graph with two states, Idle and Downloading, each configured by its own
 * object.
 */
package app.deposit3

import app.statemachine.StateMachine

typealias DownloadBuilder = StateMachine.GraphBuilder<DownloadState, DownloadAction>

/**
 * Used by createDepositDownloadStatement as its graph setup.
 */
object DepositDownloadStatementInit : (DownloadBuilder) -> Unit {

    override fun invoke(builder: DownloadBuilder) {
        with(builder) {
            state<DownloadState.Idle>(IdleStateConfig)
            state<DownloadState.Downloading>(DownloadingStateConfig)
        }
    }
}
