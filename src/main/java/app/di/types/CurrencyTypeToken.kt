/*
 * Kodein type token: the TypeReference subclass records ChangePassCodeStateMachine for runtime
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.changepasscode.ChangePassCodeStateMachine
import org.kodein.type.TypeReference

class CurrencyTypeToken : TypeReference<ChangePassCodeStateMachine>()
