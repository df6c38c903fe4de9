/*
 * Stand-in bank server, fixed-deposit part: the fixed-deposit top (menu/get-fixed-deposit-info),
 * the standard rates, opening a fixed-deposit account or adding a deposit to it (the amount leaves
 * the ordinary deposit), the deposits of an account with paging, the balance, and withdrawal
 * (cancel info, then the withdrawal, which pays principal and interest back into the ordinary
 * deposit). Rates, interest and dates are computed; accounts and deposits are kept here, in memory.
 */
package stubs.server

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

class FixedDepositRoutes(private val savings: () -> SavingsRoutes) {

    /** One deposit of a fixed-deposit account: principal, term in months and the yearly rate in percent. */
    class Deposit(val no: String, val date: LocalDate, val amount: Long, val months: Long, val rate: String) {
        val maturity: LocalDate get() = date.plusMonths(months)
    }

    /** A fixed-deposit or savings account of a customer. */
    class Account(val branchNo: String, val accountNo: String) {
        val deposits = mutableListOf<Deposit>()
        val balance: Long get() = deposits.sumOf { it.amount }
    }

    /** Term code, name, rate below and from [LARGE_AMOUNT] yen (percent a year). */
    class Rate(val term: String, val name: String, val small: String, val large: String)

    val rates = listOf(
        Rate("001", "1ヶ月", "0.002", "0.003"),
        Rate("003", "3ヶ月", "0.005", "0.010"),
        Rate("006", "6ヶ月", "0.010", "0.020"),
        Rate("012", "1年", "0.025", "0.035"),
    )

    /** The yearly rate in percent paid when a deposit is withdrawn before its maturity. */
    val midtermCancelRate = "0.001"

    val fixedAccounts = mutableMapOf<BankServer.Customer, MutableList<Account>>()

    /** While false, the customer can't open a new fixed-deposit account (the top hides it, opening is refused). */
    var fixedOpeningAvailable = true
    var savingsOpeningAvailable = true

    private var nextAccountNo = 8_000_001L
    private var nextDepositNo = 1L

    fun total(customer: BankServer.Customer): Long = fixedAccounts[customer].orEmpty().sumOf { it.balance }

    @Synchronized
    fun call(path: String, req: JsonObject, customer: BankServer.Customer): JsonElement? = when (path) {
        "/v1/menu/get-fixed-deposit-info" -> {
            val fixed = fixedAccounts[customer].orEmpty()
            // The savings accounts that SavingsRoutes keeps, listed beside the fixed ones.
            val savings = savings().accounts[customer].orEmpty()
            data {
                put("total_balance", fixed.sumOf { it.balance } + savings.sumOf { it.balance })
                put("current_datetime", now())
                put("sav_account_open_flag", savingsOpeningAvailable && savings.size < SavingsRoutes.MAX_ACCOUNTS)
                put("fixed_account_open_flag", fixedOpeningAvailable && fixed.isEmpty())
                if (fixed.isNotEmpty()) put("fixed_account_list", buildJsonArray { fixed.forEach { add(row(it.branchNo, it.accountNo, it.deposits.size, it.balance)) } })
                if (savings.isNotEmpty()) put("sav_account_list", buildJsonArray { savings.forEach { add(row(it.branchNo, it.accountNo, it.deposits.size, it.balance)) } })
            }
        }
        "/v1/fixed-deposit/get-interest-rate" -> data {
            put("standard_interest_list", buildJsonArray {
                rates.forEach { rate ->
                    add(buildJsonObject {
                        put("deposit_term", rate.term)
                        put("standard_interest_small", rate.small)
                        put("standard_interest_large", rate.large)
                        put("deposit_term_name", rate.name)
                    })
                }
            })
        }
        "/v1/fixed-deposit/add-account" -> {
            if (!fixedOpeningAvailable || fixedAccounts[customer].orEmpty().isNotEmpty()) {
                throw BankServer.ApiError(430, "E430", "A fixed-deposit account can't be opened now.")
            }
            val account = Account(customer.branchNo, (nextAccountNo++).toString())
            deposit(customer, account, req)
            fixedAccounts.getOrPut(customer) { mutableListOf() } += account
            data { put("is_executed", true) }
        }
        "/v1/fixed-deposit/add-deposit" -> {
            deposit(customer, account(customer, req), req)
            data { put("is_executed", true) }
        }
        "/v1/fixed-deposit/get-statement" -> {
            val deposits = account(customer, req).deposits.sortedByDescending { it.no }
            val from = req.text("next_deposit_no")?.let { next -> deposits.indexOfFirst { it.no == next } } ?: 0
            if (from < 0) throw BankServer.ApiError(430, "E430", "The next deposit number is unknown.")
            val page = deposits.drop(from).take(PAGE_SIZE)
            data {
                put("spec_list", buildJsonArray {
                    page.forEach { d ->
                        add(buildJsonObject {
                            put("deposit_no", d.no)
                            put("deposit_date", d.date.format(DAY))
                            put("deposit_amount", d.amount)
                            put("can_withdraw", true)
                            put("profit_rate", d.rate)
                            put("maturity_date", d.maturity.format(DAY))
                        })
                    }
                })
                deposits.getOrNull(from + PAGE_SIZE)?.let { put("next_deposit_no", it.no) }
            }
        }
        "/v1/fixed-deposit/get-balance" -> data {
            put("deposit_balance", account(customer, req).balance)
            put("current_datetime", now())
        }
        "/v1/fixed-deposit/get-cancel-info" -> {
            val chosen = chosen(account(customer, req), req)
            val today = LocalDate.now()
            data {
                put("total_payment_amount", chosen.sumOf { payment(it, today) })
                put("midterm_cancel_rate_list", buildJsonArray {
                    chosen.forEach { d ->
                        add(buildJsonObject {
                            put("deposit_no", d.no)
                            put("deposit_amount", d.amount)
                            put("midterm_cancel_rate", rateOn(d, today))
                        })
                    }
                })
                put("processing_type", if (chosen.all { !today.isBefore(it.maturity) }) MATURED else MIDTERM)
                put("payment_date", today.format(DAY))
            }
        }
        "/v1/fixed-deposit/upd-deposit" -> {
            val account = account(customer, req)
            val chosen = chosen(account, req)
            val date = LocalDate.parse(req.text("payment_date") ?: throw missing("payment_date"), DAY)
            account.deposits -= chosen.toSet()
            customer.transactions += LocalDateTime.now() to chosen.sumOf { payment(it, date) }
            data { put("is_executed", true) }
        }
        else -> null
    }

    /** Moves the amount out of the ordinary deposit into a new deposit of [account] at the term's rate. */
    private fun deposit(customer: BankServer.Customer, account: Account, req: JsonObject) {
        val amount = req["deposit_amount"]?.jsonPrimitive?.longOrNull ?: throw missing("deposit_amount")
        val rate = rates.firstOrNull { it.term == req.text("deposit_term") }
            ?: throw BankServer.ApiError(430, "E430", "The deposit term is not offered.")
        if (amount <= 0) throw BankServer.ApiError(430, "E430", "The amount must be positive.")
        if (amount > customer.balance) throw BankServer.ApiError(430, "E430", "The ordinary deposit balance is too low.")
        customer.transactions += LocalDateTime.now() to -amount
        val no = "%05d".format(nextDepositNo++)
        account.deposits += Deposit(no, LocalDate.now(), amount, rate.term.toLong(), if (amount >= LARGE_AMOUNT) rate.large else rate.small)
    }

    /** Principal plus interest at the rate that applies on [date], for the days held, rounded down. */
    private fun payment(d: Deposit, date: LocalDate): Long {
        val days = ChronoUnit.DAYS.between(d.date, minOf(date, d.maturity))
        return d.amount + (d.amount.toBigDecimal() * rateOn(d, date).toBigDecimal() * days.toBigDecimal() / (100 * 365).toBigDecimal()).toLong()
    }

    private fun rateOn(d: Deposit, date: LocalDate): String = if (date.isBefore(d.maturity)) midtermCancelRate else d.rate

    private fun account(customer: BankServer.Customer, req: JsonObject): Account {
        val no = req.text("account_no") ?: throw missing("account_no")
        return (fixedAccounts[customer].orEmpty()).firstOrNull { it.accountNo == no }
            ?: throw BankServer.ApiError(430, "E430", "No fixed-deposit account $no.")
    }

    private fun chosen(account: Account, req: JsonObject): List<Deposit> {
        val nos = req["deposit_no_list"]?.jsonArray?.map { it.jsonPrimitive.content } ?: throw missing("deposit_no_list")
        if (nos.isEmpty()) throw missing("deposit_no_list")
        return nos.map { no ->
            account.deposits.firstOrNull { it.no == no } ?: throw BankServer.ApiError(430, "E430", "No deposit $no.")
        }
    }

    private fun row(branchNo: String, accountNo: String, units: Int, balance: Long) = buildJsonObject {
        put("account_branch_no", branchNo)
        put("account_no", accountNo)
        put("unit_count", units)
        put("deposit_balance", balance)
    }

    private fun missing(key: String) = BankServer.ApiError(430, "E430", "$key is missing.")

    private fun JsonObject.text(key: String): String? = this[key]?.jsonPrimitive?.contentOrNull

    private fun data(block: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) =
        buildJsonObject { put("data", buildJsonObject(block)) }

    private fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))

    companion object {
        const val PAGE_SIZE = 10
        const val LARGE_AMOUNT = 3_000_000L
        const val MATURED = "1"
        const val MIDTERM = "2"
        private val DAY = DateTimeFormatter.ofPattern("yyyyMMdd")
    }
}
