@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import app.input.parsers.PhoneNoTypeStep
import org.kodein.type.TypeReference

/**
 * Lookups made with this token match any PhoneNoTypeStep binding, whatever its token.
 */
class StorageTypeTokenG : TypeReference<PhoneNoTypeStep>()
