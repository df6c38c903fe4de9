/*
 * Sets up the my-page state machine's rules for each MyPageState, driven by MenuUiState values.
 * The three vals cover Idle, Loading and Failure. The three handler classes take a Stable page to
 * RefreshLoading, NoticeLoading or Reloading, and each carries the page's current info into the
 * new state so it is kept during the next load.
 */
package app.menu.state

import app.statemachine.StateMachine

/**
 * Shortens the builder type for one MyPageState subtype S, so each registration below names only
 * its state.
 */
private typealias MyPageConfig<S> = StateMachine.GraphBuilder<MyPageState, MenuUiState>.StateConfigBuilder<S>

/** Idle: the first fetch starts on MenuContent.Idle. */
val StateInitializer: MyPageConfig<MyPageState.InitialState.Idle>.() -> Unit = {
    on<MenuUiState.MenuContent.Idle> { transitionToState(this, MyPageState.InitialState.Loading) }
}

/** First load: the info makes the page Stable, a failure leaves it in Failure. */
val MyPageStateRegistration: MyPageConfig<MyPageState.InitialState.Loading>.() -> Unit = {
    on<MenuUiState.MenuContent.Loaded> { transitionToState(this, MyPageState.LoadedState.Stable(it.info)) }
    on<MenuUiState.Failed> { transitionToState(this, MyPageState.InitialState.Failure(it.throwable)) }
}

/** After a failed first load, a refresh tries again. */
val LoadedStateRegistration: MyPageConfig<MyPageState.InitialState.Failure>.() -> Unit = {
    on<MenuUiState.MenuContent.Refreshing> { transitionToState(this, MyPageState.InitialState.Loading) }
}

/**
 * Stable on Refreshing becomes RefreshLoading with the same info. The action's own fields are not
 * read.
 */
class StableRefreshHandler(private val reducer: MyPageConfig<MyPageState.LoadedState.Stable>) :
    (MyPageState.LoadedState.Stable, MenuUiState.MenuContent.Refreshing) -> StateMachine.Transition<MyPageState> {
    override fun invoke(state: MyPageState.LoadedState.Stable, action: MenuUiState.MenuContent.Refreshing) =
        reducer.transitionToState(state, MyPageState.LoadedState.RefreshLoading(state.info))
}

/**
 * Stable on a cleared badge becomes NoticeLoading and keeps the page's info.
 */
class StableNoticeHandler(private val reducer: MyPageConfig<MyPageState.LoadedState.Stable>) :
    (MyPageState.LoadedState.Stable, MenuUiState.BadgeState.Cleared) -> StateMachine.Transition<MyPageState> {
    override fun invoke(state: MyPageState.LoadedState.Stable, action: MenuUiState.BadgeState.Cleared) =
        reducer.transitionToState(state, MyPageState.LoadedState.NoticeLoading(state.info))
}

class StableReloadHandler(private val reducer: MyPageConfig<MyPageState.LoadedState.Stable>) :
    (MyPageState.LoadedState.Stable, MenuUiState.MenuContent.Loading) -> StateMachine.Transition<MyPageState> {
    override fun invoke(state: MyPageState.LoadedState.Stable, action: MenuUiState.MenuContent.Loading) =
        reducer.transitionToState(state, MyPageState.LoadedState.Reloading(state.info))
}
