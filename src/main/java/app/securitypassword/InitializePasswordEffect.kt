/*
 * Marker side effect asking the reset machine to run the repository confirmation.
 */
package app.securitypassword

import app.statemachine.SideEffect

object InitializePasswordEffect : SideEffect
