/*
 * Builds the notification-detail graph and passes it, with the repository, to the state machine.
 * Idle moves to Loading on Load. Loading moves to Success or Error on the result events. Error
 * returns to Loading on RetryRequested.
 */
package app.detail

import app.repository2.ContractRepository

object DetailsStateMachineFactory {

    /**
     * @return お知らせ詳細ステートマシーン
     */
    fun create(
        notificationsRepository: ContractRepository,
        initialState: DetailsState = DetailsState.IdleState,
    ) = NotificationsDetailsStateMachine(notificationsRepository, initialState) {
        // Idle is the only state given a Load transition, so a Load sent in any other state gets
        // no edge here.
        state<DetailsState.IdleState> {
            on<DetailsEvent.LoadEvent.Load> {
                transitionTo(DetailsState.LoadingState)
            }
        }

        state<DetailsState.LoadingState> {
            on<DetailsEvent.Succeed> {
                transitionTo(DetailsState.Success(it.html))
            }

            on<DetailsEvent.Fail> {
                transitionTo(DetailsState.Error(it.throwable, it.request))
            }
        }

        // Retry is wired only from Error, which matches findSideEffect: it reads the saved request
        // from an Error previous state.
        state<DetailsState.Error> {
            on<DetailsEvent.LoadEvent.RetryRequested> {
                transitionTo(DetailsState.LoadingState)
            }
        }
    }
}
