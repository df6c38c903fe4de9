/*
 * Kodein type token: the TypeReference subclass records SavingsWithdrawStateMachine for runtime
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import withdraw.SavingsWithdrawStateMachine
import org.kodein.type.TypeReference

class SettlementTypeToken : TypeReference<SavingsWithdrawStateMachine>()
