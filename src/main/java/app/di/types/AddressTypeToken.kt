/*
 * Kodein type token: subclassing TypeReference records AccountOpeningStore for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import account.opening.AccountOpeningStore
import org.kodein.type.TypeReference

class AddressTypeToken : TypeReference<AccountOpeningStore>()
