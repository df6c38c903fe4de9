/*
 * Kodein type token: subclassing TypeReference records AddressStore for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import address.store.AddressStore
import org.kodein.type.TypeReference

class AlertTypeToken : TypeReference<AddressStore>()
