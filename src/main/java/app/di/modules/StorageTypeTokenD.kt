package app.di.modules

import app.input.parsers.StringValidationStep
import org.kodein.type.TypeReference

/**
 * Lookups made with this token match any StringValidationStep binding, whatever its token.
 */
class StorageTypeTokenD : TypeReference<StringValidationStep>()
