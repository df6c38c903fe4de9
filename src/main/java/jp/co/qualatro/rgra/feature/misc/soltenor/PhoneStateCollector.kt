package jp.co.qualatro.rgra.feature.misc.soltenor

import app.soltenor.PhoneState
import app.soltenor.SolteNorState
import app.statemachine.ErrorSource

/**
 * The phone store's states as the screens see them: Idle starts the availability check (as the
 * address update's Available does), a failed check or change goes to handleError (its dialog offers
 * the retry); every other state is shown through the view model's flows.
 */
internal fun phoneStateCollector(viewModel: UpdatePhoneNumberViewModel): suspend (PhoneState) -> Unit = { state ->
    when (state) {
        is PhoneState.Idle -> viewModel.stateMachine.dispatch(SolteNorState.Idle)
        is ErrorSource -> viewModel.handleError(state.error)
        else -> Unit
    }
}
