/*
 * Phone authentication of a transaction on the stand-in bank server (see BankServer): the PIN
 * check that opens a transaction, the customer's registered phones, the code sent to one of them
 * by SMS or call, and the check of that code. Codes are random six digits per transaction; the
 * server keeps what it "sent" in [sentCodes], where a test reads it as the user reads the SMS.
 */
package stubs.server

import java.security.SecureRandom
import java.util.UUID
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

class PhoneAuthRoutes(private val random: SecureRandom = SecureRandom()) {

    class Phone(val id: Long, val number: String, val smsAvailable: Boolean, val telAvailable: Boolean)

    /** One PIN-checked transaction, with the code last sent for it. */
    class Trx(val customer: BankServer.Customer, val type: String?) {
        var code: String? = null
        var authenticated = false
    }

    /** Registered phones per customer; a customer with none gets an empty list. */
    val phones = mutableMapOf<BankServer.Customer, MutableList<Phone>>()

    /** Customers that have set a security password. */
    val securityPasswords = mutableSetOf<BankServer.Customer>()

    val transactions = mutableMapOf<String, Trx>()

    /** The code sent for each transaction id, newest last per transaction. */
    val sentCodes = mutableMapOf<String, String>()

    /** Answers the phone-auth paths for a signed-in customer, or null for any other path. */
    fun route(path: String, customer: BankServer.Customer, req: JsonObject): JsonElement? = when (path) {
        "/v1/user/pincode_check" -> {
            if (customer.pin != req.text("pin_code")) throw BankServer.ApiError(430, "E430", "The PIN is wrong.")
            val trxId = UUID.randomUUID().toString()
            transactions[trxId] = Trx(customer, req["transaction_type"]?.jsonPrimitive?.contentOrNull)
            data { put("trx_id", trxId) }
        }
        "/v1/user/get-phone-no-for-mobile-base" -> {
            trx(customer, req)
            data {
                put("is_security_password", customer in securityPasswords)
                put("phone_no_list", buildJsonArray {
                    phones[customer].orEmpty().forEach { phone ->
                        add(buildJsonObject {
                            put("phone_id", phone.id)
                            put("phone_no", phone.number)
                            put("sms_available", phone.smsAvailable)
                            put("tel_available", phone.telAvailable)
                        })
                    }
                })
            }
        }
        "/v1/auth/send-phone-auth-code" -> {
            val trx = trx(customer, req)
            val phoneId = req["phone_id"]?.jsonPrimitive?.longOrNull
            val phone = phones[customer].orEmpty().firstOrNull { it.id == phoneId }
                ?: throw BankServer.ApiError(430, "E430", "The phone is not registered.")
            val bySms = req["is_sms"]?.jsonPrimitive?.booleanOrNull ?: true
            if (if (bySms) !phone.smsAvailable else !phone.telAvailable) {
                throw BankServer.ApiError(430, "E430", "This phone can't receive the code that way.")
            }
            val code = (0 until 6).joinToString("") { random.nextInt(10).toString() }
            trx.code = code
            sentCodes[req.text("trx_id")] = code
            JsonObject(emptyMap())
        }
        "/v1/auth/phone-auth" -> {
            val trx = trx(customer, req)
            val code = trx.code ?: throw BankServer.ApiError(430, "E430", "No code was sent for this transaction.")
            if (code != req.text("auth_code")) throw BankServer.ApiError(430, "E430", "The code is wrong.")
            trx.code = null
            trx.authenticated = true
            JsonObject(emptyMap())
        }
        "/v1/user/get-phone-registration-info" -> data {
            val registered = phones[customer].orEmpty()
            put("telephone_no_status", when {
                registered.isEmpty() -> "1"
                registered.any { it.smsAvailable } -> "0"
                else -> "3"
            })
        }
        else -> null
    }

    private fun trx(customer: BankServer.Customer, req: JsonObject): Trx =
        transactions[req.text("trx_id")]?.takeIf { it.customer === customer }
            ?: throw BankServer.ApiError(430, "E430", "The transaction is not valid.")

    private fun JsonObject.text(key: String): String =
        this[key]?.jsonPrimitive?.contentOrNull ?: throw BankServer.ApiError(430, "E430", "$key is missing.")

    private fun data(block: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) =
        buildJsonObject { put("data", buildJsonObject(block)) }
}
