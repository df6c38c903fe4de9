package app.analysis.flow

import app.repository2.WithdrawalRepository
import app.statemachine.StateMachineArg

object AnalysisStoreFactory {
    fun create(
        arg: StateMachineArg<HeaderState>,
        analysisRepository: WithdrawalRepository
    ): HeaderStore {
        // Throws IllegalArgumentException when the first argument is null. The category is taken
        // once, and every state built below carries it.
        val category = requireNotNull(arg.first())
        return HeaderStore(analysisRepository, category) {
            state<HeaderState.None> {
                resolve(HeaderStateInit)
            }

            state<HeaderState.Loading> {
                on<HeaderAction.Succeed> { action ->
                    transitionToState(
                        HeaderState.Loaded.Success(category, action.info)
                    )
                }
                on<HeaderAction.Fail> { action ->
                    transitionToState(
                        HeaderState.Error(category)
                    )
                }
            }

            // Retry starts a reload through RefreshLoading and carries the current info, so the
            // loaded data stays available while it reloads.
            state<HeaderState.Loaded.Success> {
                on<HeaderAction.Retry> {
                    transitionToState(
                        HeaderState.Loaded.RefreshLoading(category, info)
                    )
                }
                on<HeaderAction.DoneReload> { (inquiryYearMonth) ->
                    transitionToState(
                        withMarkedInquiryYearMonth(inquiryYearMonth)
                    )
                }
            }

            // A failed reload keeps the shown info in RefreshError. Only the first load in Loading
            // falls to Error, which carries no info.
            state<HeaderState.Loaded.RefreshLoading> {
                on<HeaderAction.Succeed> { (info) ->
                    transitionToState(
                        HeaderState.Loaded.Success(category, info)
                    )
                }
                on<HeaderAction.Fail> { (throwable) ->
                    transitionToState(
                        HeaderState.Loaded.RefreshError(
                            throwable,
                            category,
                            info
                        )
                    )
                }
            }

            state<HeaderState.Loaded.RefreshError> {
                on<HeaderAction.Refresh> {
                    transitionToState(
                        HeaderState.Loaded.RefreshLoading(category, info)
                    )
                }
                on<HeaderAction.Retry> {
                    transitionToState(
                        HeaderState.Loaded.RefreshLoading(category, info)
                    )
                }
                on<HeaderAction.Stop> {
                    // Stop drops the reload error and returns to Success with the info that was
                    // already loaded.
                    transitionToState(
                        HeaderState.Loaded.Success(category, info)
                    )
                }
            }

            state<HeaderState.Error> {
                on<HeaderAction.Refresh> {
                    transitionToState(
                        HeaderState.Loading(category)
                    )
                }
                on<HeaderAction.Retry> {
                    transitionToState(
                        HeaderState.Loading(category)
                    )
                }
                on<HeaderAction.Stop> {
                    // With no info to fall back on, Stop goes back to None.
                    transitionToState(
                        HeaderState.None(category)
                    )
                }
            }
        }
    }
}
