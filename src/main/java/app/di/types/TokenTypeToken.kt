/*
 * Kodein type token for the app.phoneauth.flow state machine; PhoneAuthStateMachine is only an
 * import alias.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.phoneauth.flow.ResonaAuthStateMachine as PhoneAuthStateMachine
import org.kodein.type.TypeReference

class TokenTypeToken : TypeReference<PhoneAuthStateMachine>()
