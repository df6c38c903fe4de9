/*
 * Kodein type token: subclassing TypeReference records LogoutStateMachine for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.logout.LogoutStateMachine
import org.kodein.type.TypeReference

class ContactTypeToken : TypeReference<LogoutStateMachine>()
