/*
 * Kodein type token: the subclass supertype keeps StateMachineArg<HeaderState> intact, argument
 * included, despite erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.analysis.flow.HeaderState
import app.statemachine.StateMachineArg
import org.kodein.type.TypeReference

class ListResultSevenTypeToken : TypeReference<StateMachineArg<HeaderState>>()
