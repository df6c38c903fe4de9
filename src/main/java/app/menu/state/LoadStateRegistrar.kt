/*
 * Configures the ReloadError state: a Loading event moves to Reloading and a Refreshing event
 * moves to RefreshLoading, both passing info into the new state.
 */
package app.menu.state

import app.statemachine.StateMachine

val LoadStateRegistrar: StateMachine.GraphBuilder<MyPageState, MenuUiState>.StateConfigBuilder<MyPageState.LoadedState.ReloadError>.() -> Unit =
    {
        on<MenuUiState.MenuContent.Loading> {
            transitionToState(
                this, MyPageState.LoadedState.Reloading(
                    info
                )
            )
        }

        on<MenuUiState.MenuContent.Refreshing> {
            transitionToState(
                this, MyPageState.LoadedState.RefreshLoading(
                    info
                )
            )
        }
    }
