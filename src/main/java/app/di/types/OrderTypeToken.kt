package app.di.types

import app.input.parsers.SearchKeywordParser
import org.kodein.type.TypeReference

/**
 * Subclassing lets TypeReference capture SearchKeywordParser at runtime.
 */
class OrderTypeToken : TypeReference<SearchKeywordParser>()
