/*
 * Builds a PhoneStore whose graph runs a check and then an update: Idle moves to Loading, the
 * check result picks Completed, Unavailable or CheckError, and a submitted update goes through
 * Updating to Updated or UpdError.
 */
package app.soltenor

import app.data.source.DataSource

internal object PhoneStoreFactory {

    /**
     * The default start of Idle means the first Idle event begins the check.
     */
    internal fun createStore(
        phoneNumberRepository: DataSource,
        initialState: PhoneState = PhoneState.Idle
    ): PhoneStore = PhoneStore(
        phoneNumberRepository,
        initialState
    ) {
        state<PhoneState.Idle> {
            on<SolteNorState.Idle> {
                transitionToState(this, PhoneState.Loading)
            }
        }
        // Unavailable, reached on ServiceDisabled, has no outgoing transitions in this graph, and
        // neither does Updated.
        state<PhoneState.Loading> {
            on<SolteNorState.CheckPassed> {
                transitionToState(this, PhoneState.Completed)
            }
            on<SolteNorState.ServiceDisabled> { (error) ->
                transitionToState(this, PhoneState.Unavailable(error))
            }
            on<SolteNorState.CheckFailed> { (throwable) ->
                transitionToState(this, PhoneState.CheckError(throwable))
            }
        }
        state<PhoneState.Completed> {
            on<SolteNorState.SubmitUpdate> {
                transitionToState(this, PhoneState.Updating)
            }
        }
        // A Loading event after a failed check retries it by going back to Loading.
        state<PhoneState.CheckError> {
            on<SolteNorState.Loading> {
                transitionToState(this, PhoneState.Loading)
            }
        }
        state<PhoneState.Updating> {
            on<SolteNorState.UpdateSucceeded> {
                transitionToState(this, PhoneState.Updated)
            }
            on<SolteNorState.UpdateFailed> { (throwable) ->
                transitionToState(this, PhoneState.UpdError(throwable))
            }
        }
        // Ready after a failed update returns to Completed, where SubmitUpdate is accepted again.
        state<PhoneState.UpdError> {
            on<SolteNorState.Ready> {
                transitionToState(this, PhoneState.Completed)
            }
        }
    }
}
