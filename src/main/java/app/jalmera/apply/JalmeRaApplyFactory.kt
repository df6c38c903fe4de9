package app.jalmera.apply

import app.repository2.ConsentRepository
import app.statemachine.StateMachine.Matcher

/**
 * Builds the debit card application machine: Idle checks whether the card can be applied for; a
 * card that can be applied for waits in [Idle] for the filled-in application and one that can't
 * ends in [Done]. The application is sent from [Loading] and ends in [ApplyJalmeRaCardState.Done],
 * or in [Error], from which it is sent again or dismissed. A failed check waits in
 * [ApplyJalmeRaCardState.Error] for Retry.
 */
object JalmeRaApplyFactory {
    fun create(repository: ConsentRepository) = ApplyJalmeRaCardViewModel2(repository) {
        state(Matcher.of(ApplyJalmeRaCardState.Idle::class)) { ApplyStateHandler.attach(this) }
        state<ApplyJalmeRaCardState.Loading> {
            on<ApplyEvent.SucceedCheck> { transitionTo(if (it.isAvailable) Idle else Done) }
            on<ApplyEvent.Fail> { transitionTo(ApplyJalmeRaCardState.Error(it.throwable)) }
        }
        state<ApplyJalmeRaCardState.Error> {
            on<ApplyEvent.Retry> { transitionTo(ApplyJalmeRaCardState.Loading) }
        }
        state<Idle> {
            on<ApplyEvent.ApplyJalmeRaCard> { transitionTo(Loading) }
        }
        state<Loading> {
            on<ApplyEvent.UpdateSucceeded> { transitionTo(ApplyJalmeRaCardState.Done) }
            on<ApplyEvent.Fail> { transitionTo(Error(it.throwable)) }
        }
        state<Error> {
            on<ApplyEvent.ApplyJalmeRaCard> { transitionTo(Loading) }
            on<ApplyEvent.Dismissed> { transitionTo(Idle) }
        }
    }
}
