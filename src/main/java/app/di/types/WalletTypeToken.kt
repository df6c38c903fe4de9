/*
 * Kodein type token: subclassing TypeReference records DateRangeParser for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.input.parsers.DateRangeParser
import org.kodein.type.TypeReference

class WalletTypeToken : TypeReference<DateRangeParser>()
