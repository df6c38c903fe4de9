package app.di.modules

import app.input.parsers.PhoneNoTypeStep
import org.kodein.type.TypeReference

/**
 * Lookups made with this token match any PhoneNoTypeStep binding, whatever its token.
 */
class StorageTypeTokenG : TypeReference<PhoneNoTypeStep>()
