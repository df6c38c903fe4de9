/*
 * Kodein type token: subclassing TypeReference records PostalCodeParser for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.input.parsers.PostalCodeParser
import org.kodein.type.TypeReference

class LimitTypeToken : TypeReference<PostalCodeParser>()
