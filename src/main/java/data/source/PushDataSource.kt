/*
 * Suspending source that clears, saves an address update request and lists addresses by post code.
 */
package data.source

import app.address.Address
import app.address.PostCode
import app.address.UpdAddressReq

interface PushDataSource {
    suspend fun clear()

    suspend fun save(request: UpdAddressReq)

    suspend fun list(postCode: PostCode): List<Address>
}
