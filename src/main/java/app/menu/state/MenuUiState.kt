/*
 * Events fed to the menu state machine: a failure carrying its throwable, content progress steps
 * ending in Loaded with page info, and badge updates that either clear or report an unread count.
 */
package app.menu.state

import jp.co.qualatro.rgra.mpp.domain.MyPageInfo

sealed class MenuUiState {
        data class Failed(val throwable: Throwable) : MenuUiState()
        
    sealed class MenuContent : MenuUiState() {
        object Idle : MenuContent()
        object Refreshing : MenuContent()
        object Loading : MenuContent()
        data class Loaded(val info: MyPageInfo) : MenuContent()
    }
    
    sealed class BadgeState : MenuUiState() {
        object Cleared : BadgeState()
        data class Counted(val unreadCount: Long) : BadgeState()
    }
}
