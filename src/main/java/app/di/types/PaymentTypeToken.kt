package app.di.types

import app.input.parsers.PhoneNoTypeStep
import org.kodein.type.TypeReference

/**
 * Subclassing lets TypeReference capture PhoneNoTypeStep at runtime.
 */
class PaymentTypeToken : TypeReference<PhoneNoTypeStep>()
