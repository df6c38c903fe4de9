/*
 * Bank authentication and passwords on the stand-in bank server (see BankServer): the steps the
 * bank still asks of a signed-in customer before sensitive operations (security password, mail
 * address, transfer limit, phone authentication, in that order), each step's answer naming the
 * next, the phone list of a PIN-checked transaction, the reset of the security password, and the
 * check of that password that opens an authorised transaction (get-transaction-authentication).
 */
package stubs.server

import java.security.SecureRandom
import java.util.UUID
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

class ResonaAuthRoutes(private val phoneAuth: PhoneAuthRoutes, private val random: SecureRandom = SecureRandom()) {

    /** A step the bank asks for, by its next_disp code. */
    enum class Step(val code: String) { SecurityPassword("01"), MailAddress("02"), TransferLimit("03"), PhoneAuth("04") }

    /** Steps still to do per customer; a customer with no entry has done them all. */
    val pending = mutableMapOf<BankServer.Customer, MutableSet<Step>>()

    val securityPasswords = mutableMapOf<BankServer.Customer, String>()
    val transferLimits = mutableMapOf<BankServer.Customer, Long>()

    /** Answers the paths of this part for a signed-in customer, or null for any other path. */
    fun route(path: String, customer: BankServer.Customer, req: JsonObject): JsonElement? = when (path) {
        "/v1/user/get-trans-settings-status" -> next(customer)
        "/v1/user/add-password" -> {
            if (customer.pin != req.text("pin_code")) throw BankServer.ApiError(430, "E430", "The PIN is wrong.")
            val password = req.text("password")
            if (!PASSWORD.matches(password)) throw BankServer.ApiError(430, "E430", "The password does not meet the rules.")
            securityPasswords[customer] = password
            phoneAuth.securityPasswords += customer
            done(customer, Step.SecurityPassword)
        }
        "/v1/user/add-mail-address" -> {
            val mail = req.text("mail_address")
            if (!mail.contains('@')) throw BankServer.ApiError(430, "E430", "The mail address is not valid.")
            customer.mailAddress = mail
            done(customer, Step.MailAddress)
        }
        "/v1/user/add-trans-limit" -> {
            val limit = req["transfer_limit_value"]?.jsonPrimitive?.longOrNull
                ?: throw BankServer.ApiError(430, "E430", "transfer_limit_value is missing.")
            if (limit !in 1..MAX_LIMIT) throw BankServer.ApiError(430, "E430", "The limit must be between 1 and $MAX_LIMIT yen.")
            transferLimits[customer] = limit
            done(customer, Step.TransferLimit)
        }
        "/v1/user/initialize-password" -> {
            securityPasswords -= customer
            phoneAuth.securityPasswords -= customer
            pending.getOrPut(customer) { mutableSetOf() } += Step.SecurityPassword
            JsonObject(emptyMap())
        }
        "/v1/user/get-phone-no" -> {
            trx(customer, req)
            data {
                put("phone_no_list", buildJsonArray {
                    phoneAuth.phones[customer].orEmpty().forEach { phone ->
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
        "/v1/user/complete-tel-auth" -> {
            trx(customer, req)
            pending[customer]?.remove(Step.PhoneAuth)
            data { put("next_disp", nextStep(customer)) }
        }
        "/v1/user/get-transaction-authentication" -> {
            val password = securityPasswords[customer]
                ?: throw BankServer.ApiError(430, "E430", "No security password is registered.")
            if (password != req.text("password")) throw BankServer.ApiError(430, "E430", "The security password is wrong.")
            data {
                put("trx_id", UUID.randomUUID().toString())
                put("salt", ByteArray(16).also(random::nextBytes).joinToString("") { "%02x".format(it) })
                put("needs_auth", true)
            }
        }
        else -> null
    }

    private fun done(customer: BankServer.Customer, step: Step): JsonElement {
        pending[customer]?.remove(step)
        return next(customer)
    }

    private fun nextStep(customer: BankServer.Customer): String =
        pending[customer].orEmpty().minByOrNull { it.ordinal }?.code ?: "05"

    private fun next(customer: BankServer.Customer): JsonElement {
        val next = nextStep(customer)
        return data {
            put("initial_screen_type", when (next) {
                Step.SecurityPassword.code -> "RegisterPassword"
                Step.PhoneAuth.code -> "TelAuthFlow"
                else -> "Blank"
            })
            put("next_disp", next)
            put("is_phone_auth_available", phoneAuth.phones[customer].orEmpty().isNotEmpty())
        }
    }

    private fun trx(customer: BankServer.Customer, req: JsonObject) {
        phoneAuth.transactions[req.text("trx_id")]?.takeIf { it.customer === customer }
            ?: throw BankServer.ApiError(430, "E430", "The transaction is not valid.")
    }

    private fun JsonObject.text(key: String): String =
        this[key]?.jsonPrimitive?.contentOrNull ?: throw BankServer.ApiError(430, "E430", "$key is missing.")

    private fun data(block: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) =
        buildJsonObject { put("data", buildJsonObject(block)) }

    companion object {
        /** 8 to 50 letters and digits with a lower-case letter, an upper-case letter and a digit. */
        private val PASSWORD = Regex("^(?=.*?[a-z])(?=.*?[A-Z])(?=.*?[0-9])[a-zA-Z0-9]{8,50}$")
        private const val MAX_LIMIT = 10_000_000L
    }
}
