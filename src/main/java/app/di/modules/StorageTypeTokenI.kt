package app.di.modules

import app.input.parsers.HomePhoneNumberParser
import org.kodein.type.TypeReference

/**
 * Equal to any other token whose type argument is HomePhoneNumberParser.
 */
class StorageTypeTokenI : TypeReference<HomePhoneNumberParser>()
