package app.di.modules

import app.input.parsers.StringValidationStepC
import org.kodein.type.TypeReference

/**
 * Equal to any other token whose type argument is StringValidationStepC.
 */
class StorageTypeTokenF : TypeReference<StringValidationStepC>()
