/*
 * Kodein type token: the TypeReference subclass records UpdateMailAddressStateMachine for runtime
 * lookup by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.mail.updatemailaddress.UpdateMailAddressStateMachine
import org.kodein.type.TypeReference

class PolicyTypeToken : TypeReference<UpdateMailAddressStateMachine>()
