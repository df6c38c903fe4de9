/*
 * Kodein type token: subclassing TypeReference records PhoneStore for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.soltenor.PhoneStore
import org.kodein.type.TypeReference

class TaxTypeToken : TypeReference<PhoneStore>()
