/*
 * Performs the postcode lookup for the address search store and dispatches the outcome back as a
 * result. A success carries the address list, and a failure carries a BaseThrowable, reused as is
 * or converted. A cancellation is rethrown, so cancelling the coroutine still stops the work.
 */
package searchaddress

import app.address.PostCode
import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.statemachine.StateMachineHook
import kotlin.coroutines.cancellation.CancellationException

data class SearchAddressSideEffect(
    val postCode: PostCode
) : StateMachineHook<SearchAddressStore> {

    override suspend fun process(store: SearchAddressStore) {
        // Any failure from the API call other than cancellation is dispatched as Fail instead of propagating.
        runCatching { store.api.list(postCode) }
            .onSuccess { list ->
                store.dispatch(SearchAddressResult.Succeed(list))
            }
            .onFailure { e ->
                if (e is CancellationException) throw e
                e.printStackTrace()
                store.dispatch(SearchAddressResult.Fail(e as? BaseThrowable ?: e.toBaseThrowable()))
            }
    }
}
