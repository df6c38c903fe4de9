/*
 * Stand-in bank server, RGRA part (the auth server's phone authentication and transaction
 * authorisation, under /auth): send-phone-no sends a code to the customer's phone (kept here, where
 * a test reads it as the customer reads the SMS) with the device's RGRA public key; phone-auth
 * registers that key once the code comes back signed with it. A transaction is authorised by
 * add-transaction-info (the hashed transaction info), request-challenge (a random challenge) and
 * response-challenge (the challenge signed with the registered key and the same hash); a
 * transaction that needs authentication may come straight to request-challenge, and its hash is the
 * one its response carries. An expired
 * key is answered 230 with a token; upd-public-key registers a new key that signed that token.
 */
package stubs.server

import java.security.PublicKey
import java.security.SecureRandom
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** An answer with another status than 200 (the RGRA server's 230). */
class StatusBody(val status: Int, val body: JsonObject)

class RgraRoutes(private val server: BankServer) {

    /** [hash] is null for a transaction opened on the mobile API that comes straight to a challenge. */
    private class Transaction(var hash: String?) {
        var challenge: String? = null
        var authorised = false
    }

    private val random = SecureRandom()
    private val pendingKeys = mutableMapOf<String, Pair<PublicKey, String>>()
    private val keys = mutableMapOf<String, PublicKey>()
    private val expired = mutableSetOf<String>()
    private val rotationTokens = mutableMapOf<String, String>()
    private val transactions = mutableMapOf<String, Transaction>()

    /** The last code "sent by SMS" to the phone of the customer using the device. */
    val phoneCodes = mutableMapOf<String, String>()

    @Synchronized
    fun keyOf(deviceId: String): PublicKey? = keys[deviceId]

    /** Lets the device's RGRA key run out, so its next challenge response is answered 230. */
    @Synchronized
    fun expireKey(deviceId: String) {
        expired += deviceId
    }

    /** True once the transaction was authorised with a challenge signed by the registered key. */
    @Synchronized
    fun isAuthorised(trxId: String): Boolean = transactions[trxId]?.authorised == true

    fun call(path: String, req: JsonObject, deviceId: String): Any? = when (path) {
        "/v1/auth/send-phone-no" -> {
            server.customers.firstOrNull {
                it.branchNo == req.string("account_branch_no") && it.accountNo == req.string("account_no")
            } ?: throw BankServer.ApiError(430, "E430", "The branch or account number is wrong.")
            val code = (random.nextInt(900_000) + 100_000).toString()
            pendingKeys[deviceId] = server.decodePublicKey(req.string("public_key")) to code
            phoneCodes[deviceId] = code
            JsonObject(emptyMap())
        }
        "/v1/auth/phone-auth" -> {
            val (key, code) = pendingKeys[deviceId] ?: throw BankServer.ApiError(430, "E430", "No code was sent.")
            if (!server.verify(key, code, req.string("signed_code"))) {
                throw BankServer.ApiError(430, "E430", "The code is wrong.")
            }
            pendingKeys -= deviceId
            keys[deviceId] = key
            JsonObject(emptyMap())
        }
        "/v1/user/add-transaction-info" -> {
            transactions[req.string("trx_id")] = Transaction(req.string("hashed_transaction_info"))
            JsonObject(emptyMap())
        }
        "/v1/user/request-challenge" -> {
            registeredKey(deviceId)
            val challenge = ByteArray(32).also(random::nextBytes).joinToString("") { "%02x".format(it) }
            transactions.getOrPut(req.string("trx_id")) { Transaction(null) }.challenge = challenge
            buildJsonObject { put("data", buildJsonObject { put("challenge", challenge) }) }
        }
        "/v1/user/response-challenge" -> {
            val key = registeredKey(deviceId)
            val trxId = req.string("trx_id")
            val trx = transaction(trxId)
            if (deviceId in expired) {
                val token = ByteArray(16).also(random::nextBytes).joinToString("") { "%02x".format(it) }
                rotationTokens[deviceId] = token
                StatusBody(230, buildJsonObject { put("data", buildJsonObject { put("token", token) }) })
            } else {
                val challenge = trx.challenge ?: throw BankServer.ApiError(430, "E430", "No challenge was requested.")
                trx.challenge = null
                if (!server.verify(key, challenge, req.string("signed_challenge"))) {
                    throw BankServer.ApiError(430, "E430", "The challenge is not signed by the registered key.")
                }
                if (trx.hash != null && trx.hash != req.string("hashed_transaction_info")) {
                    throw BankServer.ApiError(430, "E430", "The transaction info does not match.")
                }
                trx.hash = req.string("hashed_transaction_info")
                trx.authorised = true
                JsonObject(emptyMap())
            }
        }
        "/v1/user/upd-public-key" -> {
            val token = rotationTokens[deviceId] ?: throw BankServer.ApiError(430, "E430", "No key update was asked for.")
            val newKey = server.decodePublicKey(req.string("public_key"))
            if (!server.verify(newKey, token, req.string("signed_token"))) {
                throw BankServer.ApiError(430, "E430", "The token is not signed by the new key.")
            }
            rotationTokens -= deviceId
            expired -= deviceId
            keys[deviceId] = newKey
            JsonObject(emptyMap())
        }
        else -> null
    }

    private fun registeredKey(deviceId: String): PublicKey =
        keys[deviceId] ?: throw BankServer.ApiError(430, "E430", "No RGRA key is registered for this device.")

    private fun transaction(trxId: String): Transaction =
        transactions[trxId] ?: throw BankServer.ApiError(430, "E430", "Unknown transaction $trxId.")

    private fun JsonObject.string(key: String): String =
        this[key]?.jsonPrimitive?.contentOrNull ?: throw BankServer.ApiError(430, "E430", "$key is missing.")
}
