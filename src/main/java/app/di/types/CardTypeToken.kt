/*
 * Kodein type token: subclassing TypeReference records HomePhoneNumberParser for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.input.parsers.HomePhoneNumberParser
import org.kodein.type.TypeReference

class CardTypeToken : TypeReference<HomePhoneNumberParser>()
