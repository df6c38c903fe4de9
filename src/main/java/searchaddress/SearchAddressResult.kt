/*
 * Lists the results the address search machine reacts to: a postcode lookup request, an idle
 * marker, and the lookup's success or failure.
 */
package searchaddress

import app.address.Address
import app.address.PostCode

sealed class SearchAddressResult {
    data class GetAddressListByPostcode(val postCode: PostCode) : SearchAddressResult()

    object Idle : SearchAddressResult()

    data class Succeed(val addressList: List<Address>) : SearchAddressResult()

    data class Fail(val throwable: Throwable) : SearchAddressResult()
}
