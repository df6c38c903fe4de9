/*
 * Creates an AddressStore wired to StoreConfigurer's graph. The store starts in Available unless
 * the caller passes another initial state.
 */
package address.store

import address.store.CheckAvailabilityState.Available
import data.source.PushDataSource

fun createAddressStore(
    addressRepository: PushDataSource,
    initialState: CheckAvailabilityState = Available,
) = AddressStore(
    repository = addressRepository,
    initialState = initialState,
    init = StoreConfigurer,
)
