/*
 * Kodein type token: subclassing TypeReference records PassCodeStateMachine for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.auth.PassCodeStateMachine
import org.kodein.type.TypeReference

class BalanceTypeToken : TypeReference<PassCodeStateMachine>()
