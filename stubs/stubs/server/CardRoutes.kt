/*
 * Stand-in bank server, cards part: whether the cash card and the debit card may be used
 * (get-card-status, upd-cashcard-/upd-debitcard-available/-stopped), and the debit card application
 * (upd-debitcard-application). Each customer starts with a
 * usable cash card and a usable debit card. Everything is kept here, in memory.
 */
package stubs.server

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class CardRoutes {

    class Cards {
        var cashCardUsable = true
        /** Null while the customer has no debit card. */
        var debitCardUsable: Boolean? = true
        /** The debit card application sent, as the bank keeps it (name on the card and occupation; the PIN is not kept). */
        var application: JsonObject? = null
    }

    private val cards = mutableMapOf<BankServer.Customer, Cards>()

    fun cardsOf(customer: BankServer.Customer): Cards = cards.getOrPut(customer) { Cards() }

    /** Answers [path] for [customer], or null when the path is not one of these routes. */
    fun call(path: String, req: JsonObject, customer: BankServer.Customer): JsonElement? {
        val card = cardsOf(customer)
        return when (path) {
            "/v1/card/get-card-status" -> data {
                put("can_use_cashcard", card.cashCardUsable)
                card.debitCardUsable?.let { put("can_use_debit_card", it) }
            }
            "/v1/card/upd-cashcard-available", "/v1/card/upd-cashcard-stopped" -> {
                card.cashCardUsable = path.endsWith("available")
                JsonObject(emptyMap())
            }
            "/v1/card/upd-debitcard-available", "/v1/card/upd-debitcard-stopped" -> {
                if (card.debitCardUsable == null) throw BankServer.ApiError(430, "E430", "No debit card.")
                card.debitCardUsable = path.endsWith("available")
                JsonObject(emptyMap())
            }
            "/v1/card/upd-debitcard-application" -> {
                card.application = JsonObject(req - "pin")
                JsonObject(emptyMap())
            }
            else -> null
        }
    }

    private fun data(block: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) =
        buildJsonObject { put("data", buildJsonObject(block)) }
}
