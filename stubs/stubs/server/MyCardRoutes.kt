/*
 * Stand-in bank server, home "my cards" part: the cards the home screen lists for each customer
 * (mycard/get-mycard, del-mycard) with a hash of the list that a change must name, and the deposit
 * card's detail (ordinary-deposit/get-mycard-info: balance and the last moves, computed from the
 * customer's movements). Each customer starts with a deposit card and a notice card. Everything is
 * kept here, in memory.
 */
package stubs.server

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

class MyCardRoutes {

    class Card(val type: String, val id: String, var recommended: Boolean = false, val parameter: String? = null)

    private val cards = mutableMapOf<BankServer.Customer, MutableList<Card>>()

    fun cardsOf(customer: BankServer.Customer): MutableList<Card> = cards.getOrPut(customer) {
        mutableListOf(Card("deposit", "1"), Card("notice", "2", parameter = """{"notice_list":[]}"""))
    }

    /** Changes with every change of the list, so a change made from a stale list is refused. */
    private fun hashOf(list: List<Card>): String =
        list.joinToString("|") { "${it.type}:${it.id}:${it.recommended}" }.hashCode().toString(16)

    /** Answers [path] for [customer], or null when the path is not one of these routes. */
    fun call(path: String, req: JsonObject, customer: BankServer.Customer): JsonElement? {
        val list = cardsOf(customer)
        return when (path) {
            "/v1/mycard/get-mycard" -> listOf(list)
            "/v1/mycard/del-mycard" -> {
                if (req["mycard_hash_value"]?.jsonPrimitive?.content != hashOf(list)) {
                    throw BankServer.ApiError(409, "E409", "The card list has changed.")
                }
                val id = req["mycard_id"]?.jsonPrimitive?.content
                if (!list.removeAll { it.id == id }) throw BankServer.ApiError(524, "E524", "The card is not valid.")
                listOf(list)
            }
            "/v1/ordinary-deposit/get-mycard-info" -> buildJsonObject {
                put("data", buildJsonObject {
                    put("current_datetime", LocalDateTime.now().format(STAMP))
                    put("deposit_balance", customer.balance)
                    putJsonArray("transacion_list") {
                        customer.transactions.sortedByDescending { it.first }.take(3).forEach { (time, amount) ->
                            add(buildJsonObject {
                                put("date", time.format(DAY))
                                if (amount < 0) put("withdrawal_amount", -amount) else put("deposit_amount", amount)
                            })
                        }
                    }
                })
            }
            else -> null
        }
    }

    private fun listOf(list: List<Card>) = buildJsonObject {
        put("data", buildJsonObject {
            putJsonArray("mycard_list") {
                list.forEach { card ->
                    add(buildJsonObject {
                        put("mycard_type", card.type)
                        put("mycard_id", card.id)
                        put("is_recommended", card.recommended)
                        card.parameter?.let { put("parameter", it) }
                    })
                }
            }
            put("mycard_hash_value", hashOf(list))
            put("current_datetime", LocalDateTime.now().format(STAMP))
        })
    }

    private companion object {
        val STAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("uuuuMMdd")
    }
}
