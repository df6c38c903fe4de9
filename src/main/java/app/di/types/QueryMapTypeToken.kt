/*
 * Kodein type token: the subclass supertype keeps StateMachine<FlowState, FirstStepAction> intact,
 * both arguments included, despite erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.statemachine.StateMachine
import firststep2.FirstStepAction
import firststep2.FlowState
import org.kodein.type.TypeReference

class QueryMapTypeToken : TypeReference<StateMachine<FlowState, FirstStepAction>>()
