/*
 * Carries the entered pass code from the state machine to its saving step.
 */
package app.changepasscode

import app.statemachine.SideEffect

data class ChangePassCodeSideEffect(val newPassCode: String) : SideEffect
