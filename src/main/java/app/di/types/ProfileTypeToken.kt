/*
 * Kodein type token: subclassing TypeReference records AddressParser for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.input.parsers.AddressParser
import org.kodein.type.TypeReference

class ProfileTypeToken : TypeReference<AddressParser>()
