/*
 * Marker side effect that makes the card settings state machine load card types.
 */
package app.cardfeature

import app.statemachine.SideEffect

object LoadEffect : SideEffect
