/*
 * Kodein type token: subclassing TypeReference records PhoneNumberConverter for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.input.parsers.PhoneNumberConverter
import org.kodein.type.TypeReference

class InvoiceTypeToken : TypeReference<PhoneNumberConverter>()
