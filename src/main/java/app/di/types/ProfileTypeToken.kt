package app.di.types

import app.input.parsers.AddressParser
import org.kodein.type.TypeReference

/**
 * Subclassing lets TypeReference capture AddressParser at runtime.
 */
class ProfileTypeToken : TypeReference<AddressParser>()
