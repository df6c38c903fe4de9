/*
 * Kodein type token: the subclass supertype keeps StateRecord<OneTapRemittanceState> intact,
 * argument included, despite erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.onetap.remittance.OneTapRemittanceState
import app.statemachine.StateRecord
import org.kodein.type.TypeReference

class QueryResultTypeToken : TypeReference<StateRecord<OneTapRemittanceState>>()
