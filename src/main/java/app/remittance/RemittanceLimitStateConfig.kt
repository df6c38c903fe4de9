/*
 * Defines the limit state machine's transitions as a function applied to a GraphBuilder, which
 * fits the graph block the view model takes. A first load goes from Idle through Loading to
 * Success or Error. Refreshes move between Success, Reloading and ReloadError while keeping the
 * current data.
 */
package app.remittance

import app.statemachine.StateMachine.GraphBuilder

class RemittanceLimitStateConfig : (GraphBuilder<RemittanceLimitState, LimitEvent>) -> Unit {
    override fun invoke(builder: GraphBuilder<RemittanceLimitState, LimitEvent>) {
        with(builder) {
            state<RemittanceLimitState.Idle> {
                on<LimitEvent.Open> {
                    transitionTo(RemittanceLimitState.Loading)
                }
            }

            state<RemittanceLimitState.Loading> {
                on<LimitEvent.SucceedGetLimitInfo> { (limitInfo) ->
                    transitionTo(RemittanceLimitState.Loaded.Success(limitInfo))
                }
                on<LimitEvent.Fail> { (throwable) ->
                    transitionTo(RemittanceLimitState.Error(throwable))
                }
            }

            state<RemittanceLimitState.Loaded.Success> {
                on<LimitEvent.Refresh> {
                    // Refresh carries no data, so limitInfo here is the current Success state's
                    // field, moved into Reloading so the data stays visible during the refetch.
                    transitionTo(RemittanceLimitState.Loaded.Reloading(limitInfo))
                }
            }

            state<RemittanceLimitState.Loaded.Reloading> {
                on<LimitEvent.SucceedGetLimitInfo> { (limitInfo) ->
                    transitionTo(RemittanceLimitState.Loaded.Success(limitInfo))
                }
                on<LimitEvent.Fail> { (throwable) ->
                    transitionTo(RemittanceLimitState.Loaded.ReloadError(throwable, limitInfo))
                }
            }

            state<RemittanceLimitState.Loaded.ReloadError> {
                // Retrying after a failed refresh returns to Reloading with the data still kept.
                on<LimitEvent.Reload> {
                    transitionTo(RemittanceLimitState.Loaded.Reloading(limitInfo))
                }
            }

            state<RemittanceLimitState.Error> {
                on<LimitEvent.Reload> {
                    // Error holds no data to keep, so Reload restarts the first-load path through
                    // Loading.
                    transitionTo(RemittanceLimitState.Loading)
                }
            }
        }
    }
}
