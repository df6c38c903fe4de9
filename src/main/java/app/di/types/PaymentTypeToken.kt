/*
 * Kodein type token: subclassing TypeReference records PhoneNoTypeStep for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.input.parsers.PhoneNoTypeStep
import org.kodein.type.TypeReference

class PaymentTypeToken : TypeReference<PhoneNoTypeStep>()
