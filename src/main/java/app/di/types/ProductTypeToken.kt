/*
 * Kodein type token: subclassing TypeReference records WithdrawStateMachine for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.store.WithdrawStateMachine
import org.kodein.type.TypeReference

class ProductTypeToken : TypeReference<WithdrawStateMachine>()
