/*
 * Kodein type token: the subclass supertype keeps StateMachine<OneTapRemittanceState,
 * RemittanceAction> intact, both type arguments included, despite erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.onetap.remittance.OneTapRemittanceState
import app.onetap.remittance.RemittanceAction
import app.statemachine.StateMachine
import org.kodein.type.TypeReference

class QueryHandleTypeToken : TypeReference<StateMachine<OneTapRemittanceState, RemittanceAction>>()
