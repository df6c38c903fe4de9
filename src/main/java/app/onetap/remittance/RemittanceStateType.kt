/*
 * Kodein type token for the one-tap remittance StateMachine with its state and action types.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.onetap.remittance

import app.statemachine.StateMachine
import org.kodein.type.TypeReference

class RemittanceStateType : TypeReference<StateMachine<OneTapRemittanceState, RemittanceAction>>()
