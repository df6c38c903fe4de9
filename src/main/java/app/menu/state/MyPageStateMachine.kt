/*
 * Builds its graph from the caller's registrar on top of the given initial state. It then turns
 * new MenuUiState values into side effects and runs them. findSideEffect picks a fetch for a
 * value, and handleSideEffect calls the repository and dispatches the result or the failure back.
 */
package app.menu.state

import app.repository2.ServiceTypeRepository
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import kotlin.coroutines.cancellation.CancellationException

/**
 * The my-page machine: the info is fetched on entering Loading, RefreshLoading or Reloading, and
 * the unread notice count on entering NoticeLoading; each answer comes back as an action.
 */
class MyPageStateMachine(
    private val menuRepository: ServiceTypeRepository,
    initialState: MyPageState,
    registrar: StateMachine.GraphBuilder<MyPageState, MenuUiState>.() -> Unit,
) : StateMachine<MyPageState, MenuUiState>(
    graph = StateMachine.GraphBuilder<MyPageState, MenuUiState>(initialState).apply(registrar).build()
) {

    private object FetchInfo : SideEffect
    private object FetchNoticeCount : SideEffect

    /**
     * Idle, Loading and Refreshing content all start FetchInfo, and a Cleared badge starts
     * FetchNoticeCount. Any other value starts nothing, and prevState is not consulted.
     */
    override fun MenuUiState.findSideEffect(prevState: MyPageState): SideEffect? = when (this) {
        MenuUiState.MenuContent.Idle, MenuUiState.MenuContent.Loading, MenuUiState.MenuContent.Refreshing -> FetchInfo
        MenuUiState.BadgeState.Cleared -> FetchNoticeCount
        else -> null
    }

    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            FetchInfo -> runCatching { menuRepository.getServiceStatus() }
                .onSuccess { dispatch(MenuUiState.MenuContent.Loaded(it)) }
                .onFailure { if (it is CancellationException) throw it }
                .onFailure { dispatch(MenuUiState.Failed(it)) }
            FetchNoticeCount -> runCatching { menuRepository.getServiceLimit() }
                .onSuccess { dispatch(MenuUiState.BadgeState.Counted(it)) }
                .onFailure { if (it is CancellationException) throw it }
                .onFailure { dispatch(MenuUiState.Failed(it)) }
        }
    }
}
