/*
 * Declares which events move each DrabeRaState to which next state, as a function applied to the
 * GraphBuilder before the graph is built. Transitions carry data forward: the InvestInfo in a
 * Loaded state is copied into the next Loaded state, and Succeed and Fail payloads become the new
 * state's contents. A state that lists no handler for an event declares no transition for it.
 */
package drabera

import app.statemachine.StateMachine

/**
 * 投資信託トップの状態マシンの遷移グラフを初期化します。
 *
 */
object DrabeRaInit : (StateMachine.GraphBuilder<DrabeRaState, DrabeRaEvent>) -> Unit {
    override fun invoke(
        builder: StateMachine.GraphBuilder<DrabeRaState, DrabeRaEvent>
    ) = with(builder) {
        // Initial reacts only to LoadRequest. No other event has a transition declared from here.
        state<DrabeRaState.Initial> {
            /**
             * `読込要求` の処理をし、[DrabeRaState.Loading] へ遷移指示します。
             */
            on<DrabeRaEvent.LoadRequest> {
                transitionToState(this, DrabeRaState.Loading)
            }
        }
        // Loading waits for the outcome of the fetch. Succeed puts its InvestInfo into Success,
        // and Fail puts its throwable into Error, which holds no InvestInfo.
        state<DrabeRaState.Loading> {
            /**
             * `成功` の処理をし、[DrabeRaState.Loaded.Success] へ遷移指示します。
             */
            on<DrabeRaEvent.Succeed> {
                transitionToState(this, DrabeRaState.Loaded.Success(it.investInfo))
            }

            /**
             * `失敗` の処理をし、[DrabeRaState.Error] へ遷移指示します。
             */
            on<DrabeRaEvent.Fail> {
                transitionToState(this, DrabeRaState.Error(it.throwable))
            }
        }
        // Here `investInfo` is the current Success state's data. Passing it on means
        // RefreshLoading and Reloading still hold the last loaded InvestInfo while a new fetch
        // runs.
        state<DrabeRaState.Loaded.Success> {
            /**
             * `更新操作` の処理をし、[DrabeRaState.Loaded.RefreshLoading] へ遷移指示します。
             */
            on<DrabeRaEvent.RefreshRequest> {
                transitionToState(this, DrabeRaState.Loaded.RefreshLoading(investInfo))
            }

            /**
             * `リロード操作` の処理をし、[DrabeRaState.Loaded.Reloading] へ遷移指示します。
             */
            on<DrabeRaEvent.ReloadRequest> {
                transitionToState(this, DrabeRaState.Loaded.Reloading(investInfo))
            }
        }
        // RefreshLoading, Reloading では void として何もさせない。
        state<DrabeRaState.Loaded.RefreshLoading> {

        }
        // Neither RefreshLoading nor Reloading declares any handler. Succeed or Fail dispatched
        // while in them therefore has no transition listed in this graph.
        state<DrabeRaState.Loaded.Reloading> {

        }
        // RefreshError keeps its InvestInfo on both paths. Fail goes to ReloadError with the new
        // throwable, and RefreshRequest goes to Reloading.
        state<DrabeRaState.Loaded.RefreshError> {
            /**
             * `失敗` の処理をし、[DrabeRaState.Loaded.ReloadError] へ遷移指示します。
             */
            on<DrabeRaEvent.Fail> {
                transitionToState(this, DrabeRaState.Loaded.ReloadError(it.throwable, investInfo))
            }

            /**
             * `更新要求` の処理をし、[DrabeRaState.Loaded.Reloading] へ遷移指示します。
             */
            on<DrabeRaEvent.RefreshRequest> {
                transitionToState(
                    this,
                    DrabeRaState.Loaded.Reloading(investInfo = investInfo)
                )
            }
        }
        // A Fail here stays in ReloadError but replaces the stored throwable. For example, a
        // second failure swaps the error while the InvestInfo from the last success stays
        // unchanged.
        state<DrabeRaState.Loaded.ReloadError>  {
            /**
             * `失敗` の処理をし、[DrabeRaState.Loaded.ReloadError] へ遷移指示します。
             */
            on<DrabeRaEvent.Fail> {
                transitionToState(this, DrabeRaState.Loaded.ReloadError(it.throwable, investInfo))
            }

            /**
             * `更新要求` の処理をし、[DrabeRaState.Loaded.Reloading] へ遷移指示します。
             */
            on<DrabeRaEvent.RefreshRequest> {
                transitionToState(
                    this,
                    DrabeRaState.Loaded.Reloading(investInfo = investInfo)
                )
            }
        }
        // Error has no InvestInfo to keep, so ReloadRequest goes back to Loading, which leads to
        // the same Succeed or Fail outcome as the first load.
        state<DrabeRaState.Error> {
            /**
             * `再試行する` の処理をし、[DrabeRaState.Loading] へ遷移指示をします。
             */
            on<DrabeRaEvent.ReloadRequest> {
                transitionToState(this, DrabeRaState.Loading)
            }
        }
    }
}
