package searchaddress

import data.source.PushDataSource

/**
 * Builds the post-code search store. A lookup from Empty loads a first list; a lookup while a
 * list is shown keeps it through Updating and UpdateError. Idle clears an error before the next
 * lookup (SearchAddressViewModel.resolveError).
 */
object SearchAddressFactory {

    fun create(
        api: PushDataSource,
        initialState: SearchAddressState = SearchAddressState.Empty
    ): SearchAddressStore = SearchAddressStore(api, initialState) {
        state<SearchAddressState.Empty>(EmptyStateConfig)
        state<SearchAddressState.Loading> {
            on<SearchAddressResult.Succeed> { (list) -> transitionToState(this, SearchAddressState.Loaded.Success(list)) }
            on<SearchAddressResult.Fail> { (throwable) -> transitionToState(this, SearchAddressState.Error(throwable)) }
        }
        state<SearchAddressState.Loaded.Success> {
            on<SearchAddressResult.GetAddressListByPostcode> { transitionToState(this, SearchAddressState.Loaded.Updating(addressList)) }
        }
        state<SearchAddressState.Loaded.Updating> {
            on<SearchAddressResult.Succeed> { (list) -> transitionToState(this, SearchAddressState.Loaded.Success(list)) }
            on<SearchAddressResult.Fail> { (throwable) ->
                transitionToState(this, SearchAddressState.Loaded.UpdateError(throwable, addressList))
            }
        }
        state<SearchAddressState.Loaded.UpdateError> {
            on<SearchAddressResult.Idle> { transitionToState(this, SearchAddressState.Loaded.Success(addressList)) }
        }
        state<SearchAddressState.Error> {
            on<SearchAddressResult.Idle> { transitionToState(this, SearchAddressState.Empty) }
        }
    }
}
