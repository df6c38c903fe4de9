/*
 * Configures the Idle state: either statement request moves the machine to the shared Downloading
 * state, and the side effect factory chooses the PDF or CSV fetch from the action itself.
 */
package app.deposit3

import app.statemachine.StateMachine

internal object IdleStateConfig :
    (StateMachine.GraphBuilder<DownloadState, DownloadAction>.StateConfigBuilder<DownloadState.Idle>) -> Unit {
    override fun invoke(
        state: StateMachine.GraphBuilder<DownloadState, DownloadAction>.StateConfigBuilder<DownloadState.Idle>
    ) {

        with(state) {
            on<DownloadAction.DownloadPdfStatement> {
                transitionToState(this, DownloadState.Downloading)
            }
            on<DownloadAction.DownloadCsvStatement> {
                transitionToState(this, DownloadState.Downloading)
            }
        }
    }
}
