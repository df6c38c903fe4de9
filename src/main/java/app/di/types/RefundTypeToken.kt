/*
 * Kodein type token: the TypeReference subclass records SavingsStateMachine for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.fixeddeposit.state.SavingsStateMachine
import org.kodein.type.TypeReference

class RefundTypeToken : TypeReference<SavingsStateMachine>()
