/*
 * Stand-in bank server, Home "my cards" part (get-mycard, get-mycard-options, del-mycard,
 * upd-recommend-status, and card-loan/upd-mycard and card/upd-debitcard-mycard, which put the card
 * loan or the debit card on Home): each customer's home cards in their order, with a hash of the list that
 * a change must name (a stale hash is refused). Card screens of other routes add cards through add().
 * The deposit card's detail (ordinary-deposit/get-mycard-info: balance and the last moves) is computed
 * from the customer's movements.
 * Everything is kept here, in memory.
 */
package stubs.server

import java.security.MessageDigest
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.add
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** [cardLoanAccount] gives the customer's card loan account, if any. */
class MyCardRoutes(private val cardLoanAccount: (BankServer.Customer) -> String?) {

    data class Card(val type: String, val id: String, var recommended: Boolean = false, var parameter: String? = null)

    private val cards = mutableMapOf<BankServer.Customer, MutableList<Card>>()
    private var lastId = 0

    /** Card types a customer may add to Home. */
    val options = mutableListOf("deposit", "savDeposit", "remittance", "lanrotro", "debit")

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
        "/v1/ordinary-deposit/get-mycard-info" -> buildJsonObject {
            put("data", buildJsonObject {
                put("current_datetime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")))
                put("deposit_balance", customer.balance)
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
            cardsOf(customer).forEach { card ->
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
