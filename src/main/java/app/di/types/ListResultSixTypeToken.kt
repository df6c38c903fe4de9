/*
 * Kodein type token: the subclass supertype keeps StateRecord<FlowState> intact despite erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.statemachine.StateRecord
import firststep2.FlowState
import org.kodein.type.TypeReference

class ListResultSixTypeToken : TypeReference<StateRecord<FlowState>>()
