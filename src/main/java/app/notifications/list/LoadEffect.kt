/*
 * Marker side effect that makes the notifications list state machine fetch the list.
 */
package app.notifications.list

import app.statemachine.SideEffect

object LoadEffect : SideEffect
