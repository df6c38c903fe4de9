/*
 * Builds the header store as a state machine: the first state comes from the argument, and each
 * header state is wired to the actions it accepts and the state each action leads to. A first load
 * goes from Loading to Success or Error. Once info is loaded, a refresh keeps that info in
 * RefreshLoading, and a failed refresh leads to RefreshError, not Error. Every transition listed
 * here copies the current category into the next state.
 */
package app.analysis.flow

import app.repository2.WithdrawalRepository
import app.statemachine.StateMachineArg

object AnalysisStoreFactory {
    fun create(
        arg: StateMachineArg<HeaderState>,
        analysisRepository: WithdrawalRepository
    ): HeaderStore {
        // Throws IllegalArgumentException when the first argument is null. It is the initial state,
        // and every state built below carries on its category.
        val initialState = requireNotNull(arg.first())
        return HeaderStore(analysisRepository, initialState) {
            state<HeaderState.None> {
                // HeaderStateInit builds the None state's handling from this scope; no handlers
                // are listed for it here.
                HeaderStateInit(this)
            }

            state<HeaderState.Loading> {
                // While loading, only Succeed and Fail are handled, so the state does not change
                // until the load ends.
                on<HeaderAction.Succeed> { action ->
                    transitionTo(
                        HeaderState.Loaded.Success(category, action.info)
                    )
                }
                on<HeaderAction.Fail> { action ->
                    transitionTo(
                        HeaderState.Error(action.throwable, category)
                    )
                }
            }

            // DoneReload swaps in the result of withMarkedInquiryYearMonth for the given
            // year-month directly, without a loading step.
            state<HeaderState.Loaded.Success> {
                on<HeaderAction.Retry> {
                    transitionTo(
                        HeaderState.Loaded.RefreshLoading(category, info)
                    )
                }
                on<HeaderAction.DoneReload> { (inquiryYearMonth) ->
                    transitionTo(
                        withMarkedInquiryYearMonth(inquiryYearMonth)
                    )
                }
            }

            // On a failed refresh the last good info is kept in RefreshError, so it can still be
            // shown.
            state<HeaderState.Loaded.RefreshLoading> {
                on<HeaderAction.Succeed> { (info) ->
                    transitionTo(
                        HeaderState.Loaded.Success(category, info)
                    )
                }
                on<HeaderAction.Fail> { (throwable) ->
                    transitionTo(
                        HeaderState.Loaded.RefreshError(
                            throwable,
                            category,
                            info
                        )
                    )
                }
            }

            state<HeaderState.Loaded.RefreshError> {
                // Refresh and Retry both restart the refresh with the held info, and Stop gives up
                // and returns to Success with that same info.
                on<HeaderAction.Refresh> {
                    transitionTo(
                        HeaderState.Loaded.RefreshLoading(category, info)
                    )
                }
                on<HeaderAction.Retry> {
                    transitionTo(
                        HeaderState.Loaded.RefreshLoading(category, info)
                    )
                }
                on<HeaderAction.Stop> {
                    transitionTo(
                        HeaderState.Loaded.Success(category, info)
                    )
                }
            }

            state<HeaderState.Error> {
                // With no info to keep, Refresh and Retry restart the full load, and Stop drops
                // back to None.
                on<HeaderAction.Refresh> {
                    transitionTo(
                        HeaderState.Loading(category)
                    )
                }
                on<HeaderAction.Retry> {
                    transitionTo(
                        HeaderState.Loading(category)
                    )
                }
                on<HeaderAction.Stop> {
                    transitionTo(
                        HeaderState.None(category)
                    )
                }
            }
        }
    }
}
