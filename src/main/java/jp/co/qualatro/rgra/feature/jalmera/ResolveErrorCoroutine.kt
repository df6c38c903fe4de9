/*
 * A suspending block that dispatches ApplyEvent.Dismissed to the view model's state machine; the
 * scope argument is unused.
 */
package jp.co.qualatro.rgra.feature.jalmera

import app.jalmera.apply.ApplyEvent
import kotlinx.coroutines.CoroutineScope

internal class ResolveErrorCoroutine(private val viewModel: ApplyJalmeRaCardViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.stateMachine.dispatch(ApplyEvent.Dismissed)
    }
}
