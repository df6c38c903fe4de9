package jp.co.qualatro.rgra.feature.misc.soltenor

import app.soltenor.PhoneState
import app.statemachine.ErrorSource

/**
 * The phone store's states as the screens see them: a failed check or change goes to handleError
 * (its dialog offers the retry); every other state is shown through the view model's flows.
 */
internal fun phoneStateCollector(viewModel: UpdatePhoneNumberViewModel): suspend (PhoneState) -> Unit = { state ->
    if (state is ErrorSource) {
        viewModel.handleError(state.error)
    }
}
