/*
 * Stand-in bank server, contact-information part (see BankServer): the customer's registered
 * address, phones and e-mail (get-registered-info), the post-code search over a small in-memory
 * table, and the changes of address, phones and e-mail. A change of address or phones opens a
 * transaction first (get-transaction-authentication: the password, then a trx id and salt); when the
 * device has an RGRA key the transaction must be authorised on the auth server (RgraRoutes) before
 * the change is taken. The menu's service status (4006) says which services are open to the
 * customer. A taken change is "accepting" until the bank registers it, and while one is
 * accepting the check-*-change calls answer 529 (unchangeable), as they do when [Contact] says so.
 */
package stubs.server

import java.security.SecureRandom
import java.util.UUID
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class ContactRoutes(private val server: BankServer) {

    /** A town that a post code stands for; [duplicated] when the post code has several towns. */
    class Town(val postCode: String, val code: String, val name: String, val kana: String, val duplicated: Boolean = false)

    /** What the bank has registered for a customer, and the changes it is accepting. */
    class Contact {
        var address: String? = "東京都千代田区丸の内1-1-1"
        var mobilePhone: String? = "090-1234-5678"
        var telephone: String? = "03-1234-5678"
        var businessPhone: String? = null
        var acceptingAddress: String? = null
        var acceptingMobilePhone: String? = null
        var acceptingTelephone: String? = null
        var acceptingBusinessPhone: String? = null
        var addressChangeable = true
        var phoneChangeable = true
        val phonesAccepting: Boolean
            get() = listOf(acceptingMobilePhone, acceptingTelephone, acceptingBusinessPhone).any { it != null }
    }

    private class Trx(val customer: BankServer.Customer, val needsAuth: Boolean) {
        var used = false
    }

    private val random = SecureRandom()
    private val transactions = mutableMapOf<String, Trx>()
    val contacts = mutableMapOf<BankServer.Customer, Contact>()

    /** Service type codes (ServiceType: "02" contact information, ...) that are closed for a customer. */
    val closedServices = mutableMapOf<BankServer.Customer, MutableSet<String>>()

    /** Transaction passwords: the security passwords set through bank authentication (the password screen answers one as typed). */
    val passwords: MutableMap<BankServer.Customer, String> get() = server.resonaAuth.securityPasswords

    val towns = listOf(
        Town("1000005", "13101005", "東京都千代田区丸の内", "ﾄｳｷｮｳﾄ ﾁﾖﾀﾞｸ ﾏﾙﾉｳﾁ"),
        Town("1000011", "13101011", "東京都千代田区内幸町", "ﾄｳｷｮｳﾄ ﾁﾖﾀﾞｸ ｳﾁｻｲﾜｲﾁｮｳ"),
        Town("5300001", "27127001", "大阪府大阪市北区梅田", "ｵｵｻｶﾌ ｵｵｻｶｼ ｷﾀｸ ｳﾒﾀﾞ", duplicated = true),
        Town("5300001", "27127002", "大阪府大阪市北区梅田（大阪駅前第一ビル）", "ｵｵｻｶﾌ ｵｵｻｶｼ ｷﾀｸ ｳﾒﾀﾞ", duplicated = true),
    )

    fun contactOf(customer: BankServer.Customer): Contact = contacts.getOrPut(customer) { Contact() }

    /** Answers [path] for [customer] on [deviceId], or null when the path is not one of these routes. */
    fun call(path: String, req: JsonObject, customer: BankServer.Customer, deviceId: String): JsonElement? {
        val contact = contactOf(customer)
        return when (path) {
            "/v1/menu/get-service-status" -> data {
                val closed = closedServices[customer].orEmpty()
                put("service_list", buildJsonArray {
                    req["service_type"]?.jsonArray?.forEach { type ->
                        add(buildJsonObject {
                            put("service_type", type.jsonPrimitive.content)
                            put("is_available", type.jsonPrimitive.content !in closed)
                        })
                    }
                })
            }
            "/v1/user/get-transaction-authentication" -> {
                checkPassword(customer, req)
                val trxId = UUID.randomUUID().toString()
                val needsAuth = server.rgra.keyOf(deviceId) != null
                transactions[trxId] = Trx(customer, needsAuth)
                data {
                    put("trx_id", trxId)
                    put("salt", ByteArray(8).also(random::nextBytes).joinToString("") { "%02x".format(it) })
                    put("needs_auth", needsAuth)
                }
            }
            "/v1/misc/check-address-change" -> {
                if (!contact.addressChangeable || contact.acceptingAddress != null) unchangeable("The address can't be changed now.")
                JsonObject(emptyMap())
            }
            "/v1/misc/check-tel-change" -> {
                if (!contact.phoneChangeable || contact.phonesAccepting) unchangeable("The phone numbers can't be changed now.")
                JsonObject(emptyMap())
            }
            "/v1/misc/get-registered-info" -> data {
                info("address_info", "address", contact.address, contact.acceptingAddress)
                info("mobile_phone_info", "mobile_phone", contact.mobilePhone, contact.acceptingMobilePhone)
                info("telephone_info", "telephone", contact.telephone, contact.acceptingTelephone, threeCodes = true)
                info("business_phone_info", "business_phone", contact.businessPhone, contact.acceptingBusinessPhone, threeCodes = true)
                customer.mailAddress?.let { put("mail_address", it) }
            }
            "/v1/user/get-address-list-by-postcode" -> {
                val postCode = req.text("post_code")
                data {
                    put("address_list", buildJsonArray {
                        towns.filter { it.postCode == postCode }.forEach { town ->
                            add(buildJsonObject {
                                put("post_code", town.postCode)
                                put("address_code", town.code)
                                put("address_for_display", town.name)
                                put("address_kana_for_display", town.kana)
                                put("address", town.name)
                                put("address_kana", town.kana)
                                put("is_duplicated", town.duplicated)
                            })
                        }
                    })
                }
            }
            "/v1/misc/upd-address" -> {
                takeTransaction(customer, req)
                val selected = req["selected_address"]?.jsonObject ?: throw BankServer.ApiError(430, "E430", "selected_address is missing.")
                val town = towns.firstOrNull { it.postCode == selected.text("post_code") && it.code == selected.text("address_code") }
                    ?: throw BankServer.ApiError(430, "E430", "The selected address is not in the post-code table.")
                val numbers = listOf("new_address1", "new_address2", "new_address3").mapNotNull { req.optional(it) }
                if (numbers.isEmpty() && req.optional("new_non_code") == null) {
                    throw BankServer.ApiError(430, "E430", "The new address has no details.")
                }
                contact.acceptingAddress = town.name + numbers.joinToString("-") + (req.optional("new_non_code")?.let { " $it" } ?: "")
                JsonObject(emptyMap())
            }
            "/v1/misc/upd-phone-no" -> {
                takeTransaction(customer, req)
                req["mobile_phone_info"]?.takeIf { it is JsonObject }?.jsonObject?.let {
                    contact.acceptingMobilePhone = phone(it, "mobile_phone_area", "mobile_phone_station_no", "mobile_phone_no")
                }
                req["telephone_info"]?.jsonObject?.let {
                    phoneChange(it, "telephone_area", "telephone_station_no", "telephone_no")?.let { n -> contact.acceptingTelephone = n }
                }
                req["business_phone_info"]?.jsonObject?.let {
                    phoneChange(it, "business_phone_area", "business_phone_station_no", "business_phone_no")?.let { n -> contact.acceptingBusinessPhone = n }
                }
                JsonObject(emptyMap())
            }
            "/v1/user/upd-mail-address" -> {
                checkPassword(customer, req)
                val mail = req.text("mail_address")
                if (!Regex("""[^@\s]+@[^@\s]+\.[^@\s]+""").matches(mail)) throw BankServer.ApiError(430, "E430", "The e-mail address is not valid.")
                customer.mailAddress = mail
                JsonObject(emptyMap())
            }
            else -> null
        }
    }

    /** "0" none accepting, "1" accepting [accepting]; phones that may be deleted answer "2" when one was. */
    private fun JsonObjectBuilder.info(key: String, name: String, registered: String?, accepting: String?, threeCodes: Boolean = false) {
        put(key, buildJsonObject {
            put("accepting_type_$name", when {
                accepting == DELETED && threeCodes -> "2"
                accepting != null -> "1"
                else -> "0"
            })
            registered?.let { put("registered_$name", it) }
            accepting?.takeIf { it != DELETED }?.let { put("accepting_$name", it) }
        })
    }

    /** The number of a phone change, [DELETED] for a deletion, null when the phone stays. */
    private fun phoneChange(info: JsonObject, area: String, station: String, number: String): String? = when {
        info["delete_flg"]?.jsonPrimitive?.booleanOrNull == true -> DELETED
        info.optional(area) == null -> null
        else -> phone(info, area, station, number)
    }

    private fun phone(info: JsonObject, area: String, station: String, number: String): String {
        val parts = listOf(info.text(area), info.text(station), info.text(number))
        if (parts.any { p -> p.isEmpty() || !p.all(Char::isDigit) } || parts.sumOf { it.length } !in 10..11) {
            throw BankServer.ApiError(430, "E430", "The phone number is not valid.")
        }
        return parts.joinToString("-")
    }

    private fun takeTransaction(customer: BankServer.Customer, req: JsonObject) {
        val trxId = req.text("trx_id")
        val trx = transactions[trxId]?.takeIf { it.customer === customer && !it.used }
            ?: throw BankServer.ApiError(430, "E430", "The transaction is not valid.")
        if (trx.needsAuth && !server.rgra.isAuthorised(trxId)) throw BankServer.ApiError(430, "E430", "The transaction is not authorised.")
        trx.used = true
    }

    private fun checkPassword(customer: BankServer.Customer, req: JsonObject) {
        if (req.text("password") != passwords[customer]) throw BankServer.ApiError(430, "E430", "The password is wrong.")
    }

    private fun unchangeable(msg: String): Nothing = throw BankServer.ApiError(529, "E529", msg)

    private fun JsonObject.optional(key: String): String? = this[key]?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotEmpty() }

    private fun JsonObject.text(key: String): String =
        this[key]?.jsonPrimitive?.contentOrNull ?: throw BankServer.ApiError(430, "E430", "$key is missing.")

    private fun data(block: JsonObjectBuilder.() -> Unit) = buildJsonObject { put("data", buildJsonObject(block)) }

    private companion object {
        const val DELETED = "-"
    }
}
