/*
 * Kodein type token: the TypeReference subclass records PhoneNumberUpdateStep for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.input.parsers.PhoneNumberUpdateStep
import org.kodein.type.TypeReference

class StatementTypeToken : TypeReference<PhoneNumberUpdateStep>()
