/*
 * Stand-in bank server, ordinary-deposit statement part: the statement of a month with paging
 * (get-details), memos (upd-memo), statement search (search-statement), the CSV and PDF files of a
 * searched statement (download-csv-statement / download-pdf-statement) and the transaction
 * history (user/get-transaction-history), and the investment summary of the foreign-currency
 * ordinary accounts (menu/get-invest-info, yen amounts at the rates below). Everything is computed from the customer's movements
 * kept by BankServer; memos, descriptions and categories are kept here, in memory.
 */
package stubs.server

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** A body that is sent as it is, not as JSON (the CSV text and PDF bytes of a statement). */
class RawBody(val contentType: String, val bytes: ByteArray)

class DepositRoutes {

    /** One movement of the ordinary deposit, numbered by its place in the customer's list. */
    class Entry(
        val no: String,
        val time: LocalDateTime,
        val amount: Long,
        val balance: Long,
        val description: String,
        val category: String,
        val memo: String?,
    )

    /** A foreign-currency ordinary account that a customer holds. */
    class ForeignAccount(val currency: String, val accountNo: String, var balance: BigDecimal)

    /** The foreign-currency accounts of each customer (none until a test or the bank opens one). */
    val foreignAccounts = mutableMapOf<BankServer.Customer, MutableList<ForeignAccount>>()

    /** The currencies offered, with their yen rate per unit. */
    val rates = linkedMapOf("USD" to BigDecimal("150.25"), "EUR" to BigDecimal("160.10"), "AUD" to BigDecimal("98.40"), "NZD" to BigDecimal("90.05"))

    private val memos = mutableMapOf<Pair<BankServer.Customer, String>, String>()
    private val descriptions = mutableMapOf<Pair<BankServer.Customer, String>, Pair<String, String>>()

    /** Gives the movement at [index] a description and category id (as the bank's books would). */
    @Synchronized
    fun describe(customer: BankServer.Customer, index: Int, description: String, category: String) {
        descriptions[customer to number(index)] = description to category
    }

    /** The customer's movements with their running balance, newest first. */
    fun entries(customer: BankServer.Customer): List<Entry> {
        var balance = 0L
        return customer.transactions.mapIndexed { index, (time, amount) ->
            balance += amount
            val no = number(index)
            val (description, category) = descriptions[customer to no]
                ?: (if (amount >= 0) "入金" to "98" else "出金" to "99")
            Entry(no, time, amount, balance, description, category, memos[customer to no])
        }.sortedWith(compareByDescending<Entry> { it.time }.thenByDescending { it.no })
    }

    /** Answers the paths of this part, or null for a path it doesn't know. */
    fun call(path: String, req: JsonObject, customer: BankServer.Customer): Any? = when (path) {
        "/v1/ordinary-deposit/get-details" -> details(req, customer)
        "/v1/ordinary-deposit/upd-memo" -> updateMemo(req, customer)
        "/v1/ordinary-deposit/search-statement" -> search(req, customer)
        "/v1/ordinary-deposit/download-csv-statement" ->
            RawBody("text/csv; charset=UTF-8", csv(matching(condition(req), customer)).encodeToByteArray())
        "/v1/ordinary-deposit/download-pdf-statement" ->
            RawBody("application/pdf", pdf(matching(condition(req), customer)))
        "/v1/user/get-transaction-history" -> history(customer)
        "/v1/menu/get-invest-info" -> invest(customer)
        else -> null
    }

    private fun details(req: JsonObject, customer: BankServer.Customer): JsonElement {
        val month = req.text("inquiry_month") ?: throw BankServer.ApiError(430, "E430", "inquiry_month is missing.")
        val inMonth = entries(customer).filter { it.time.format(MONTH) == month }
        val (page, next) = page(inMonth, req.text("next_transaction_no"), req.long("rec_count") ?: 30L)
        return data {
            put("cache_update_date", LocalDateTime.now().format(STAMP))
            put("transaction_list", buildJsonArray {
                page.forEach { e ->
                    add(buildJsonObject {
                        put("date", e.time.format(DAY))
                        put("transaction_no", e.no)
                        if (e.amount >= 0) put("deposit_amount", e.amount) else put("withdrawal_amount", -e.amount)
                        put("description", e.description)
                        e.memo?.let { put("memo", it) }
                        put("deposit_balance", e.balance)
                    })
                }
            })
            next?.let { put("next_transaction_no", it) }
        }
    }

    private fun updateMemo(req: JsonObject, customer: BankServer.Customer): JsonElement {
        val no = req.text("transaction_no") ?: throw BankServer.ApiError(430, "E430", "transaction_no is missing.")
        if (entries(customer).none { it.no == no }) throw BankServer.ApiError(430, "E430", "No transaction $no.")
        val memo = req.text("memo")
        if (memo.isNullOrEmpty()) memos.remove(customer to no) else memos[customer to no] = memo
        return JsonObject(emptyMap())
    }

    /** The search criteria; search_condition carries them from the first page to paging and downloads. */
    private fun condition(req: JsonObject): JsonObject {
        req.text("search_condition")?.let { return Json.parseToJsonElement(Base64.getUrlDecoder().decode(it).decodeToString()).jsonObject }
        return buildJsonObject {
            req.text("keyword")?.let { put("keyword", it) }
            req.text("inquiry_start_date")?.let { put("start", digits(it)) }
            req.text("inquiry_end_date")?.let { put("end", digits(it)) }
            put("trans_type", req.text("trans_type") ?: "0")
            put("categories", buildJsonArray {
                req["category_list"]?.jsonArray?.forEach { c -> c.jsonObject.text("category_id")?.let { add(JsonPrimitive(it)) } }
            })
            put("rec_count", req.long("rec_count") ?: 30L)
        }
    }

    private fun matching(condition: JsonObject, customer: BankServer.Customer): List<Entry> {
        val keyword = condition.text("keyword")
        val start = condition.text("start")
        val end = condition.text("end")
        val type = condition.text("trans_type")
        val categories = condition["categories"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
        return entries(customer).filter { e ->
            val day = e.time.format(DAY)
            (keyword == null || e.description.contains(keyword) || e.memo?.contains(keyword) == true) &&
                (start == null || day >= start) && (end == null || day <= end) &&
                (type != "1" || e.amount >= 0) && (type != "2" || e.amount < 0) &&
                (categories.isEmpty() || e.category in categories)
        }
    }

    private fun search(req: JsonObject, customer: BankServer.Customer): JsonElement {
        val condition = condition(req)
        val start = condition.text("start")
        val end = condition.text("end")
        if (start != null && end != null && start > end) {
            throw BankServer.ApiError(430, "E430", "The start date is after the end date.")
        }
        val found = matching(condition, customer)
        val (page, next) = page(found, req.text("next_transaction_no"), condition.long("rec_count") ?: 30L)
        return data {
            put("transaction_list", buildJsonArray {
                page.forEach { e ->
                    add(buildJsonObject {
                        put("date", e.time.format(DAY))
                        put("transaction_no", e.no)
                        put("category_id", e.category)
                        if (e.amount >= 0) put("deposit_amount", e.amount) else put("withdrawal_amount", -e.amount)
                        put("description", e.description)
                        e.memo?.let { put("memo", it) }
                    })
                }
            })
            put("search_condition", Base64.getUrlEncoder().encodeToString(condition.toString().encodeToByteArray()))
            put("count", found.size.toLong())
            next?.let { put("next_transaction_no", it) }
        }
    }

    private fun history(customer: BankServer.Customer): JsonElement = data {
        put("current_datetime", LocalDateTime.now().format(STAMP))
        put("transaction_list", buildJsonArray {
            entries(customer).forEach { e ->
                add(buildJsonObject {
                    put("trade_execution_date", e.time.format(DAY))
                    put("trade_content", e.description)
                    put("is_executed", true)
                    put("transaction_amount", e.amount.toString())
                    put("currency_unit", "円")
                })
            }
        })
    }

    private fun yen(account: ForeignAccount): Long =
        (account.balance * rates.getValue(account.currency)).setScale(0, RoundingMode.DOWN).toLong()

    /** The yen total of the customer's foreign-currency holdings (the investment summary's and my page's). */
    fun investTotal(customer: BankServer.Customer): Long = foreignAccounts[customer].orEmpty().sumOf(::yen)

    /** Every offered currency; the ones the customer holds carry their account and yen amount. */
    private fun invest(customer: BankServer.Customer): JsonElement = data {
        val held = foreignAccounts[customer].orEmpty()
        val total = investTotal(customer)
        put("total_balance", total)
        put("current_datetime", LocalDateTime.now().format(STAMP))
        putJsonObject("foreign_currency_deposit") {
            put("yen_exchange_amount", total)
            putJsonArray("ordinary_deposit_list") {
                rates.keys.forEach { currency ->
                    add(buildJsonObject {
                        put("currency_abbreviation", currency)
                        put("currency_name", currency)
                        put("is_valid", true)
                        held.firstOrNull { it.currency == currency }?.let { account ->
                            putJsonObject("account_info") {
                                put("account_branch_no", customer.branchNo)
                                put("account_no", account.accountNo)
                                put("deposit_balance", account.balance.toPlainString())
                                put("yen_exchange_amount", yen(account))
                            }
                        }
                    })
                }
            }
        }
    }

    /** The rows of a statement file, oldest first. */
    private fun rows(entries: List<Entry>): List<List<String>> = entries.reversed().map { e ->
        listOf(
            e.time.format(DateTimeFormatter.ISO_LOCAL_DATE), e.no,
            if (e.amount >= 0) e.amount.toString() else "", if (e.amount < 0) (-e.amount).toString() else "",
            e.balance.toString(), e.description, e.memo.orEmpty(),
        )
    }

    fun csv(entries: List<Entry>): String =
        (listOf(listOf("date", "transaction_no", "deposit", "withdrawal", "balance", "description", "memo")) + rows(entries))
            .joinToString("\r\n", postfix = "\r\n") { row -> row.joinToString(",") { "\"" + it.replace("\"", "\"\"") + "\"" } }

    /** A one-page PDF listing date, number, amounts and balance of each row (Helvetica, so ASCII only). */
    fun pdf(entries: List<Entry>): ByteArray {
        val lines = listOf("Statement ${LocalDate.now()}", "date  no  deposit  withdrawal  balance") +
            rows(entries).map { it.take(5).joinToString("  ") }
        val text = buildString {
            append("BT /F1 10 Tf 40 800 Td 14 TL\n")
            lines.forEach { append("(").append(it.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n") }
            append("ET")
        }
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body ->
            out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") }
        }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    /** The page starting at [next] (or at the top) and the number of the row after it, if any. */
    private fun page(all: List<Entry>, next: String?, count: Long): Pair<List<Entry>, String?> {
        val from = next?.let { n -> all.indexOfFirst { it.no == n }.takeIf { it >= 0 } ?: throw BankServer.ApiError(430, "E430", "No transaction $n.") } ?: 0
        val page = all.drop(from).take(count.toInt())
        return page to all.getOrNull(from + page.size)?.no
    }

    private fun number(index: Int) = "%010d".format(index + 1)

    private fun digits(date: String) = date.filter(Char::isDigit)

    private fun JsonObject.text(key: String): String? = this[key]?.jsonPrimitive?.contentOrNull

    private fun JsonObject.long(key: String): Long? = this[key]?.jsonPrimitive?.longOrNull

    private fun data(block: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) =
        buildJsonObject { put("data", buildJsonObject(block)) }

    private companion object {
        val MONTH: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMM")
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
        val STAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")
    }
}
