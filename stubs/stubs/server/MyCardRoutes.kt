/*
 * Stand-in bank server, Home "my cards" part (get-mycard, get-mycard-options, del-mycard,
 * upd-recommend-status, and card-loan/upd-mycard and card/upd-debitcard-mycard, which put the card
 * loan or the debit card on Home): each customer's home cards in their order, with a hash of the list that
 * a change must name (a stale hash is refused). Card screens of other routes add cards through add().
 * remittance/upd-mycard puts a payee with an amount and purpose on Home (or changes them), and
 * remittance/get-history-registration-list answers those payees and the registered ones (one-tap remittance, in
 * SavingsRoutes, sends a remittance card through remittanceOf);
 * sav-deposit/upd-mycard puts a savings account's card (goal and title) on Home or changes it;
 * ordinary-deposit/upd-balance-alert keeps the deposit card's alert amount. The deposit card's detail (ordinary-deposit/get-mycard-info: balance and the last moves) is computed
 * from the customer's movements, with the alert amount the card keeps.
 * Everything is kept here, in memory.
 */
package stubs.server

import java.security.MessageDigest
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.add
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.long
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** [cardLoanAccount] gives the customer's card loan account, if any; [hasNotices] whether the bank has posted notices. */
class MyCardRoutes(private val cardLoanAccount: (BankServer.Customer) -> String?, private val hasNotices: () -> Boolean) {

    data class Card(val type: String, val id: String, var recommended: Boolean = false, var parameter: String? = null)

    private val cards = mutableMapOf<BankServer.Customer, MutableList<Card>>()
    private var lastId = 0

    /** Accounts each customer has registered as payees (fields as get-history-registration-list lists them). */
    val payees = mutableMapOf<BankServer.Customer, MutableList<JsonObject>>()

    /** The payee and amount of each remittance card, by card id. */
    private val remittances = mutableMapOf<String, JsonObject>()

    /** Card types a customer may add to Home. */
    val options = mutableListOf("deposit", "savDeposit", "remittance", "lanrotro", "debit")

    /** The payee and amount of one of the customer's remittance cards (what one-tap remittance sends), or null. */
    fun remittanceOf(customer: BankServer.Customer, cardId: String): JsonObject? =
        remittances[cardId]?.takeIf { cardsOf(customer).any { it.id == cardId } }

    /** A new customer's Home: the notices, the ordinary deposit and the ATM search. */
    fun cardsOf(customer: BankServer.Customer): MutableList<Card> =
        cards.getOrPut(customer) { mutableListOf(Card("notice", newId(), parameter = """{"notice_list":[]}"""), Card("deposit", newId()), Card("atm", newId())) }

    fun hashOf(customer: BankServer.Customer): String =
        MessageDigest.getInstance("SHA-256").digest(cardsOf(customer).joinToString { "${it.type}:${it.id}:${it.parameter}" }.encodeToByteArray())
            .joinToString("") { "%02x".format(it) }

    /** Adds a card of [type] after the card [after] (at the end when there is none) and answers the new list. */
    fun add(customer: BankServer.Customer, type: String, parameter: String?, after: String? = null): JsonObject {
        val cards = cardsOf(customer)
        cards.add(cards.indexOfFirst { it.id == after }.let { if (it < 0) cards.size else it + 1 }, Card(type, newId(), parameter = parameter))
        return list(customer)
    }

    fun call(path: String, req: JsonObject, customer: BankServer.Customer): JsonObject? = when (path) {
        "/v1/mycard/get-mycard" -> list(customer)
        "/v1/mycard/get-mycard-options" -> data { put("mycard_options", buildJsonArray { options.forEach { add(it) } }) }
        "/v1/mycard/del-mycard" -> {
            val card = cardOf(customer, req)
            cardsOf(customer).remove(card)
            list(customer)
        }
        "/v1/mycard/upd-recommend-status" -> {
            val card = cardOf(customer, req)
            // A recommended card is either kept (registered) or taken off Home.
            if (req.getValue("needs_register_mycard").jsonPrimitive.boolean) card.recommended = false else cardsOf(customer).remove(card)
            list(customer)
        }
        "/v1/card-loan/upd-mycard" -> {
            checkHash(customer, req)
            val account = cardLoanAccount(customer) ?: throw BankServer.ApiError(430, "E430", "No card loan.")
            add(customer, "lanrotro", buildJsonObject { put("account_no", account) }.toString(), req.getValue("previous_mycard").jsonPrimitive.content)
        }
        "/v1/card/upd-debitcard-mycard" -> {
            checkHash(customer, req)
            add(customer, "debit", null, req.getValue("previous_mycard").jsonPrimitive.content)
        }
        "/v1/remittance/get-history-registration-list" -> data {
            // History: the payees of the customer's remittance cards, each with the amount it sends.
            putJsonArray("account_history_info_list") {
                cardsOf(customer).mapNotNull { remittances[it.id] }.forEach { add(it) }
            }
            putJsonArray("registered_account_info_list") { payees[customer].orEmpty().forEach { add(it) } }
        }
        "/v1/remittance/upd-mycard" -> {
            checkHash(customer, req)
            // A new remittance card names its payee; an edited one keeps its payee and takes the new amount and purpose.
            val id = req["mycard_id"]?.jsonPrimitive?.contentOrNull
            val card = id?.let { cardsOf(customer).firstOrNull { c -> c.id == it } ?: throw BankServer.ApiError(430, "E430", "No such card.") }
            val payee = card?.let { remittances.getValue(it.id) } ?: buildJsonObject {
                listOf("financial_cd", "branch_no", "subject_cd", "account_no", "financial_name_kanji", "financial_name_kana",
                    "branch_name_kanji", "branch_name_kana", "recipient_name_kana").forEach { put(it, req.getValue(it).jsonPrimitive.content) }
                put("subject_name", req.getValue("subject_cd").jsonPrimitive.content)
            }
            val amount = req.getValue("remittance_amount").jsonPrimitive.long
            val parameter = buildJsonObject {
                listOf("account_no", "financial_name_kanji", "branch_name_kanji", "recipient_name_kana").forEach { put(it, payee.getValue(it)) }
                put("account_subject_name", payee.getValue("subject_name"))
                put("remittance_amount", amount)
                put("remittance_purpose", req.getValue("remittance_purpose"))
                put("category", "default")
            }.toString()
            val answer = if (card == null) add(customer, "remittance", parameter, req["previous_mycard"]?.jsonPrimitive?.contentOrNull)
            else { card.parameter = parameter; list(customer) }
            val cardId = card?.id ?: cardsOf(customer).single { it.parameter === parameter }.id
            remittances[cardId] = JsonObject(payee + ("remittance_amount" to JsonPrimitive(amount)))
            answer
        }
        "/v1/sav-deposit/upd-mycard" -> {
            checkHash(customer, req)
            // A new savings card names its account; an edited one keeps the account it shows.
            val id = req["mycard_id"]?.jsonPrimitive?.contentOrNull
            val card = id?.let { cardsOf(customer).firstOrNull { c -> c.id == it } ?: throw BankServer.ApiError(430, "E430", "No such card.") }
            val old = card?.parameter?.let { Json.parseToJsonElement(it).jsonObject }
            fun field(name: String) = req[name]?.jsonPrimitive?.contentOrNull ?: old?.get(name)?.jsonPrimitive?.content
            val parameter = buildJsonObject {
                put("branch_no", field("branch_no"))
                put("account_no", field("account_no"))
                put("goal_amount", req.getValue("goal_amount").jsonPrimitive.long)
                req["saving_goal"]?.jsonPrimitive?.contentOrNull?.let { put("saving_goal", it) }
                put("category", "default")
            }.toString()
            if (card == null) add(customer, "savDeposit", parameter, req["previous_mycard"]?.jsonPrimitive?.contentOrNull)
            else { card.parameter = parameter; list(customer) }
        }
        "/v1/ordinary-deposit/upd-balance-alert" -> {
            checkHash(customer, req)
            // The deposit card keeps the balance below which Home warns.
            val card = cardsOf(customer).first { it.type == "deposit" }
            card.parameter = req["alert_amount"]?.jsonPrimitive?.longOrNull?.let { buildJsonObject { put("alert_amount", it) }.toString() }
            list(customer)
        }
        "/v1/ordinary-deposit/get-mycard-info" -> buildJsonObject {
            put("data", buildJsonObject {
                put("current_datetime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")))
                put("deposit_balance", customer.balance)
                cardsOf(customer).firstOrNull { it.type == "deposit" }?.parameter?.let { Json.parseToJsonElement(it).jsonObject["alert_amount"] }?.let { put("alert_amount", it) }
                putJsonArray("transacion_list") {
                    customer.transactions.sortedByDescending { it.first }.take(3).forEach { (time, amount) ->
                        add(buildJsonObject {
                            put("date", time.format(DateTimeFormatter.ofPattern("uuuuMMdd")))
                            if (amount < 0) put("withdrawal_amount", -amount) else put("deposit_amount", amount)
                        })
                    }
                }
            })
        }
        else -> null
    }

    private fun checkHash(customer: BankServer.Customer, req: JsonObject) {
        if (req["mycard_hash_value"]?.jsonPrimitive?.content != hashOf(customer)) {
            throw BankServer.ApiError(409, "E409", "The cards have changed; reload them.")
        }
    }

    private fun cardOf(customer: BankServer.Customer, req: JsonObject): Card {
        checkHash(customer, req)
        val id = req.getValue("mycard_id").jsonPrimitive.content
        return cardsOf(customer).firstOrNull { it.id == id } ?: throw BankServer.ApiError(430, "E430", "No such card.")
    }

    private fun list(customer: BankServer.Customer) = data {
        put("mycard_list", buildJsonArray {
            // The notice card is listed only while the bank has notices to show on it.
            cardsOf(customer).filter { it.type != "notice" || hasNotices() }.forEach { card ->
                add(buildJsonObject {
                    put("mycard_type", card.type)
                    put("mycard_id", card.id)
                    put("is_recommended", card.recommended)
                    card.parameter?.let { put("parameter", it) }
                })
            }
        })
        put("mycard_hash_value", hashOf(customer))
        put("current_datetime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")))
    }

    private fun newId() = "MC${++lastId}"

    private fun data(block: JsonObjectBuilder.() -> Unit) = buildJsonObject { put("data", buildJsonObject(block)) }
}
