package app.menu.state

import jp.co.qualatro.rgra.mpp.domain.MyPageInfo

/**
 * These are the event types the registrars match with on<>. Fail sits outside both groups.
 */
sealed class MenuUiState {
        data class Fail(val throwable: Throwable) : MenuUiState()
        
    sealed class MenuContent : MenuUiState() {
        object Idle : MenuContent()
        object Refreshing : MenuContent()
        object Loading : MenuContent()
        data class Succeed(val info: MyPageInfo) : MenuContent()
    }
    
    sealed class BadgeState : MenuUiState() {
        object Cleared : BadgeState()
        data class Succeed(val unreadCount: Long) : BadgeState()
    }
}
