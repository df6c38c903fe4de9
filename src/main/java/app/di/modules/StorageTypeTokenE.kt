@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import app.input.parsers.StringValidationStepB
import org.kodein.type.TypeReference

/**
 * Only the StringValidationStepB type argument reaches the container key.
 */
class StorageTypeTokenE : TypeReference<StringValidationStepB>()
