/*
 * Stand-in bank server, spending-analysis part (the withdrawal-report calls): the report of this and
 * last month (get-list), one category's withdrawals of a month (get-details) and its monthly totals
 * (get-monthly-expense), and Home's debit card (its use this month). Everything is computed from the ordinary-deposit movements that
 * DepositRoutes gives, with their category ids; nothing is kept here.
 */
package stubs.server

import java.time.LocalDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class AnalysisRoutes(private val deposits: DepositRoutes) {

    /** Answers the paths of this part, or null for a path it doesn't know. */
    fun call(path: String, req: JsonObject, customer: BankServer.Customer): Any? = when (path) {
        "/v1/withdrawal-report/get-list" -> report(customer)
        "/v1/withdrawal-report/get-details" -> details(req, customer)
        "/v1/withdrawal-report/get-monthly-expense" -> monthly(req, customer)
        // Home's debit card: this month's withdrawals in the debit-card category ("03").
        "/v1/card/get-debitcard-mycard-info" -> data {
            put("current_month_use_amount", withdrawals(customer).filter { it.category == "03" && YearMonth.from(it.time) == YearMonth.now() }.sumOf { -it.amount })
            put("current_datetime", LocalDateTime.now().format(STAMP))
        }
        else -> null
    }

    /** The customer's withdrawals, oldest first. */
    private fun withdrawals(customer: BankServer.Customer) =
        deposits.entries(customer).filter { it.amount < 0 }.reversed()

    private fun report(customer: BankServer.Customer): JsonElement {
        val thisMonth = YearMonth.now()
        val lastMonth = thisMonth.minusMonths(1)
        val all = withdrawals(customer)
        val of = { month: YearMonth -> all.filter { YearMonth.from(it.time) == month } }
        val total = of(thisMonth).sumOf { -it.amount }
        return data {
            put("advice", "今月の出金は<number>$total</number>円です")
            put("current_datetime", LocalDateTime.now().format(STAMP))
            put("withdrawal_monthly_list", buildJsonArray {
                for (month in listOf(lastMonth, thisMonth)) add(buildJsonObject {
                    var accumulation = 0L
                    put("trade_yyyymm", month.format(MONTH))
                    put("withdrawal_total", of(month).sumOf { -it.amount })
                    put("withdrawal_daily_list", buildJsonArray {
                        of(month).groupBy { it.time.toLocalDate() }.forEach { (day, entries) ->
                            accumulation += entries.sumOf { -it.amount }
                            add(buildJsonObject {
                                put("trade_date", day.format(DAY))
                                put("accumulation", accumulation)
                            })
                        }
                    })
                })
            })
            put("category_list", buildJsonArray {
                (of(lastMonth) + of(thisMonth)).groupBy { it.category }.forEach { (category, entries) ->
                    val current = entries.filter { YearMonth.from(it.time) == thisMonth }
                    add(buildJsonObject {
                        put("category_id", category)
                        put("category_name", entries.last().description)
                        put("withdrawal_total", current.sumOf { -it.amount })
                        put("last_month_withdrawal_total", entries.filter { YearMonth.from(it.time) == lastMonth }.sumOf { -it.amount })
                        put("count", current.size)
                        current.lastOrNull()?.let { put("latest_date", it.time.format(DAY)) }
                    })
                }
            })
        }
    }

    private fun details(req: JsonObject, customer: BankServer.Customer): JsonElement {
        val category = req.category()
        val month = req["inquiry_month"]?.jsonPrimitive?.contentOrNull ?: YearMonth.now().format(MONTH)
        val entries = withdrawals(customer).filter { it.category == category && it.time.format(MONTH) == month }
        return data {
            put("category_id", category)
            put("category_name", entries.lastOrNull()?.description ?: "")
            put("inquiry_month", month)
            put("current_datetime", LocalDateTime.now().format(STAMP))
            put("withdrawal_details_list", buildJsonArray {
                entries.asReversed().forEach { e ->
                    add(buildJsonObject {
                        put("date", e.time.format(DAY))
                        put("transaction_no", e.no)
                        put("withdrawal_amount", -e.amount)
                        put("description", e.description)
                    })
                }
            })
        }
    }

    private fun monthly(req: JsonObject, customer: BankServer.Customer): JsonElement {
        val category = req.category()
        val entries = withdrawals(customer).filter { it.category == category }
        return data {
            put("category_id", category)
            put("category_name", entries.lastOrNull()?.description ?: "")
            put("current_datetime", LocalDateTime.now().format(STAMP))
            put("withdrawal_monthly_list", buildJsonArray {
                entries.groupBy { it.time.format(MONTH) }.forEach { (month, inMonth) ->
                    add(buildJsonObject {
                        put("trade_yyyymm", month)
                        put("withdrawal_total", inMonth.sumOf { -it.amount })
                    })
                }
            })
        }
    }

    private fun JsonObject.category(): String =
        this["category_id"]?.jsonPrimitive?.contentOrNull ?: throw BankServer.ApiError(430, "E430", "category_id is missing.")

    private fun data(block: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) =
        buildJsonObject { put("data", buildJsonObject(block)) }

    private companion object {
        val MONTH: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMM")
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
        val STAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
    }
}
