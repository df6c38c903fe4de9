/*
 * Kodein type token: the subclass supertype keeps StateMachineArg<StatementState> intact, argument
 * included, despite erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.statement.StatementState
import app.statemachine.StateMachineArg
import org.kodein.type.TypeReference

class ListResultEightTypeToken : TypeReference<StateMachineArg<StatementState>>()
