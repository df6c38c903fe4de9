package app.home

import app.authflow.SessionState
import jp.co.qualatro.rgra.feature.top.home.HomeViewModel

/**
 * Dispatches SessionState.Unlocked to the view model's app state machine.
 */
suspend fun needAppReviewJob(model: HomeViewModel) {
    model.appStateMachine.dispatch(SessionState.Unlocked)
}
