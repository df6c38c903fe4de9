/*
 * Models the address search states: Empty and Loading hold no data, every Loaded variant carries
 * an address list, and Error holds only a throwable. UpdateError and Error both expose their
 * throwable as ErrorSource.error, so shared error handling can read either one alike.
 */
package searchaddress

import app.address.Address
import app.statemachine.ErrorSource

sealed class SearchAddressState {
    object Empty : SearchAddressState()

    object Loading : SearchAddressState()

    sealed class Loaded : SearchAddressState() {
        abstract val addressList: List<Address>

        data class Success(
            override val addressList: List<Address>
        ) : Loaded()

        data class Updating(
            override val addressList: List<Address>
        ) : Loaded()

        data class UpdateError(
            val throwable: Throwable, override val addressList: List<Address>
        ) : Loaded(), ErrorSource {
            override val error: Throwable
                get() = throwable
        }
    }

    data class Error(
        val throwable: Throwable
    ) : SearchAddressState(), ErrorSource {
        override val error: Throwable
            get() = throwable
    }
}
