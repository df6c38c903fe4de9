/*
 * Kodein type token: the subclass supertype keeps StateMachineArg<BalanceState> intact despite
 * erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.balance.BalanceState
import app.statemachine.StateMachineArg
import org.kodein.type.TypeReference

class ListResultThreeTypeToken : TypeReference<StateMachineArg<BalanceState>>()
