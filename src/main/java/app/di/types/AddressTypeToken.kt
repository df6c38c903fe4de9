package app.di.types

import account.opening.AccountOpeningStore
import org.kodein.type.TypeReference

/**
 * Subclassing lets TypeReference capture AccountOpeningStore at runtime.
 */
class AddressTypeToken : TypeReference<AccountOpeningStore>()
