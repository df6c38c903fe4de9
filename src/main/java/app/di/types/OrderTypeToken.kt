/*
 * Kodein type token: subclassing TypeReference records SearchKeywordParser for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.input.parsers.SearchKeywordParser
import org.kodein.type.TypeReference

class OrderTypeToken : TypeReference<SearchKeywordParser>()
