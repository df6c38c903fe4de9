/*
 * Configures the RefreshError state: a Refreshing event moves to RefreshLoading and a Cleared
 * badge event moves to NoticeLoading, each passing info into the new state.
 */
package app.menu.state

import app.statemachine.StateMachine

val ContentStateRegistrar: StateMachine.GraphBuilder<MyPageState, MenuUiState>.StateConfigBuilder<MyPageState.LoadedState.RefreshError>.() -> Unit =
    {
        on<MenuUiState.MenuContent.Refreshing> {
            transitionToState(
                this, MyPageState.LoadedState.RefreshLoading(
                    info
                )
            )
        }

        on<MenuUiState.BadgeState.Cleared> {
            transitionToState(
                this,
                MyPageState.LoadedState.NoticeLoading(
                    info
                )
            )
        }
    }
