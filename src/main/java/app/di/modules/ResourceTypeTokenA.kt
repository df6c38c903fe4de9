package app.di.modules

import address.store.AddressStore
import org.kodein.type.TypeReference

/**
 * Equal to any other token whose type argument is AddressStore.
 */
class ResourceTypeTokenA : TypeReference<AddressStore>()
