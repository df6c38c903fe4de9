/*
 * Configures the Downloading state: each result action moves the machine to the matching state,
 * copying the PDF bytes, CSV text or throwable into it. Download requests that arrive in this
 * state have no handler here.
 */
package app.deposit3

import app.statemachine.StateMachine

internal object DownloadingStateConfig :
    (StateMachine.GraphBuilder<DownloadState, DownloadAction>.StateConfigBuilder<DownloadState.Downloading>) -> Unit {
    override fun invoke(
        state: StateMachine.GraphBuilder<DownloadState, DownloadAction>.StateConfigBuilder<DownloadState.Downloading>
    ) {

        with(state) {
            on<DownloadAction.SucceedDownloadingPdf> {
                transitionToState(this, DownloadState.SuccessPdf(it.pdf))
            }
            on<DownloadAction.SucceedDownloadingCsv> {
                transitionToState(this, DownloadState.SuccessCsv(it.csv))
            }
            on<DownloadAction.Failed> {
                // The throwable reaching this point has already been converted to a BaseThrowable
                // by the side effect.
                transitionToState(this, DownloadState.Error(it.throwable))
            }
        }
    }
}
