/*
 * Stand-in bank server (see BankServer.kt): the first-step routes. First-time auth of a customer
 * without an internet-banking contract answers 445 (NotContractIb) until it comes with a mail
 * address, which is then stored and makes the contract; /v1/push/upd-token stores the FCM token.
 */
package stubs.server

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/** Called by firsttime-auth once the account, PIN, name and birthday have matched. */
internal fun checkIbContract(customer: BankServer.Customer, req: JsonObject) {
    if (customer.hasIbContract) return
    val mail = req["mail_address"]?.jsonPrimitive?.contentOrNull
        ?: throw BankServer.ApiError(445, "E445", "This account has no internet banking contract. Register a mail address.")
    customer.mailAddress = mail
    customer.hasIbContract = true
}

/** The first-step calls made with a token; null for any other path. */
internal fun firstStepCall(path: String, customer: BankServer.Customer, req: JsonObject): JsonElement? = when (path) {
    "/v1/push/upd-token" -> {
        customer.pushToken = req["token"]?.jsonPrimitive?.contentOrNull
            ?: throw BankServer.ApiError(430, "E430", "token is missing.")
        JsonObject(emptyMap())
    }
    else -> null
}
