/*
 * Two argument-free side effects, Open and Dismiss, for the menu state machine.
 */
package app.menu.state

import app.statemachine.SideEffect

sealed class MenuAction : SideEffect {
        object Open : MenuAction()
        object Dismiss : MenuAction()
}
