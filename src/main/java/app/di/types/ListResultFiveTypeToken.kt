/*
 * Kodein type token: the subclass supertype keeps StateMachineArg<MemoState> intact despite
 * erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.statemachine.StateMachineArg
import deposit.memo.MemoState
import org.kodein.type.TypeReference

class ListResultFiveTypeToken : TypeReference<StateMachineArg<MemoState>>()
