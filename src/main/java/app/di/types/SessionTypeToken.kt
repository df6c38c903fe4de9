/*
 * Kodein type token: subclassing TypeReference records SearchAddressStore for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import searchaddress.SearchAddressStore
import org.kodein.type.TypeReference

class SessionTypeToken : TypeReference<SearchAddressStore>()
