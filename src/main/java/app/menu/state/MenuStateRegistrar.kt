/*
 * Assembles the MyPage state graph by attaching one configuration block to each of nine states,
 * where each block lists the events that state reacts to.
 */
package app.menu.state

import app.statemachine.StateMachine

val MenuStateRegistrar: StateMachine.GraphBuilder<MyPageState, MenuUiState>.() -> Unit =
    {
        state<MyPageState.InitialState.Idle>(StateInitializer)
        state<MyPageState.InitialState.Loading>(MyPageStateRegistration)
        state<MyPageState.InitialState.Failure>(LoadedStateRegistration)
        state<MyPageState.LoadedState.Stable>(CoreStateReducer)
        state<MyPageState.LoadedState.RefreshLoading>(PageEventReducer)
        state<MyPageState.LoadedState.Reloading>(DetailEventReducer)
        state<MyPageState.LoadedState.NoticeLoading>(ResultEventReducer)
        state<MyPageState.LoadedState.RefreshError>(ContentStateRegistrar)
        state<MyPageState.LoadedState.ReloadError>(LoadStateRegistrar)
    }
