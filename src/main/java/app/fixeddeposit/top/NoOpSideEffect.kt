/*
 * The single side effect value, which the state machine handles by fetching service options.
 */
package app.fixeddeposit.top

import app.statemachine.SideEffect

object NoOpSideEffect : SideEffect
