/*
 * Stand-in bank server, savings and remittance part (see BankServer). Savings (/v1/sav-deposit):
 * a customer's savings accounts with their deposits and monthly transfer condition; opening an
 * account, an additional deposit and a withdrawal move money between the ordinary deposit and the
 * savings account. Remittance: one-tap remittance presets per my-card id (add-onetap-remittance
 * prices the transfer and opens a transaction, upd-remittance executes it and debits the ordinary
 * deposit) and the customer's transfer limit (get-trans-limit / upd-trans-limit; raising it needs
 * a phone-authenticated transaction). Everything is computed from what was sent and kept here.
 */
package stubs.server

import java.security.MessageDigest
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

class SavingsRoutes(private val server: BankServer) {

    class Deposit(val no: String, val date: LocalDate, val amount: Long)

    /** A savings account; [transferDate] is the day code ("01".."31") of the monthly transfer. */
    class SavingsAccount(val branchNo: String, val accountNo: String) {
        val deposits = mutableListOf<Deposit>()
        var transferDate: String = "01"
        var monthlyAmount = 0L
        var stopped = false
        val balance: Long get() = deposits.sumOf { it.amount }
    }

    /** A one-tap remittance preset (the remittance card): where the money goes and how much. */
    class OneTap(
        val financialCd: String,
        val bankName: String,
        val branchNo: String,
        val branchName: String,
        val accountNo: String,
        val recipientKana: String,
        val amount: Long,
    )

    private class Pending(val customer: BankServer.Customer, val amount: Long, val fee: Long, val needsAuth: Boolean)

    val accounts = mutableMapOf<BankServer.Customer, MutableList<SavingsAccount>>()
    val oneTaps = mutableMapOf<BankServer.Customer, MutableMap<String, OneTap>>()
    val limits = mutableMapOf<BankServer.Customer, Long>()
    private val pending = mutableMapOf<String, Pending>()
    private var serial = 0

    fun call(path: String, req: JsonObject, customer: BankServer.Customer): JsonElement? = when (path) {
        // Home's savings card: the account and goal its card names, with the account's balance.
        "/v1/sav-deposit/get-mycard-info" -> {
            val card = server.myCards.cardsOf(customer).firstOrNull { it.id == req.text("mycard_id") }
                ?: throw BankServer.ApiError(430, "E430", "No such card.")
            val parameter = Json.parseToJsonElement(card.parameter.orEmpty()).jsonObject
            data {
                listOf("branch_no", "account_no", "saving_goal").forEach { k -> parameter[k]?.let { put(k, it) } }
                put("goal_amount", parameter.long("goal_amount"))
                put("deposit_balance", accountsOf(customer).firstOrNull { it.accountNo == parameter.text("account_no") }?.balance ?: 0L)
                put("current_datetime", LocalDateTime.now().format(STAMP))
            }
        }
        "/v1/sav-deposit/get-account-list" -> data {
            put("current_datetime", LocalDateTime.now().format(STAMP))
            put("opening_available", accountsOf(customer).size < MAX_ACCOUNTS)
            put("sav_account_list", buildJsonArray {
                accountsOf(customer).forEach { a ->
                    add(buildJsonObject {
                        put("account_branch_no", a.branchNo)
                        put("account_no", a.accountNo)
                        put("unit_count", a.deposits.size)
                        put("deposit_balance", a.balance)
                    })
                }
            })
        }
        "/v1/sav-deposit/add-account" -> {
            if (accountsOf(customer).size >= MAX_ACCOUNTS) throw BankServer.ApiError(528, "E528", "No more savings accounts can be opened.")
            val initial = req.long("deposit_amount")
            if (initial <= 0 || initial > customer.balance) throw BankServer.ApiError(528, "E528", "The initial deposit can't be paid from the account.")
            val account = SavingsAccount(customer.branchNo, (7_000_000 + ++serial).toString()).apply {
                transferDate = req.text("transfer_date")
                monthlyAmount = req.long("transfer_amount")
            }
            accountsOf(customer) += account
            move(customer, account, initial)
            data {
                put("is_executed", true)
                // The month of the first transfer, as the completion dialog reads it (year and month).
                put("transfer_start_date", nextTransfer(account).format(MONTH))
            }
        }
        "/v1/sav-deposit/add-deposit" -> {
            val account = account(customer, req)
            val amount = req.long("deposit_amount")
            val executed = amount in 1..customer.balance
            if (executed) move(customer, account, amount)
            data { put("is_executed", executed) }
        }
        "/v1/sav-deposit/upd-deposit" -> {
            val account = account(customer, req)
            val nos = req["deposit_no_list"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
            val taken = account.deposits.filter { it.no in nos }
            val executed = nos.isNotEmpty() && taken.size == nos.size
            if (executed) {
                account.deposits -= taken.toSet()
                customer.transactions += LocalDateTime.now() to taken.sumOf { it.amount }
            }
            data { put("is_executed", executed) }
        }
        "/v1/sav-deposit/upd-condition" -> {
            val account = account(customer, req)
            val condition = req["condition"]?.jsonObject
            when (req.text("change_type")) {
                "0", "2" -> {
                    condition ?: throw BankServer.ApiError(430, "E430", "condition is missing.")
                    account.transferDate = condition.text("transfer_date")
                    account.monthlyAmount = condition.long("usually_month_transfer_amount")
                    account.stopped = false
                }
                "1" -> account.stopped = true
                else -> throw BankServer.ApiError(430, "E430", "Unknown change_type.")
            }
            data { put("is_executed", true) }
        }
        "/v1/sav-deposit/get-balance" -> {
            val account = account(customer, req)
            data {
                put("deposit_balance", account.balance)
                put("current_datetime", LocalDateTime.now().format(STAMP))
                put("condition", buildJsonObject {
                    put("inquiry_availability", "0")
                    put("change_status", if (account.stopped) "3" else "0")
                    if (!account.stopped) {
                        put("transfer_date", account.transferDate)
                        put("usually_month_transfer_amount", account.monthlyAmount)
                    }
                })
            }
        }
        "/v1/sav-deposit/get-statement" -> {
            val account = account(customer, req)
            val specs = account.deposits.sortedByDescending { it.no }
            val start = req["next_deposit_no"]?.jsonPrimitive?.contentOrNull
                ?.let { no -> specs.indexOfFirst { it.no == no }.coerceAtLeast(0) } ?: 0
            val page = specs.drop(start).take(PAGE)
            data {
                put("spec_list", buildJsonArray {
                    page.forEach { d ->
                        add(buildJsonObject {
                            put("deposit_no", d.no)
                            put("deposit_date", d.date.format(DAY))
                            put("deposit_amount", d.amount)
                            put("can_withdraw", true)
                        })
                    }
                })
                specs.getOrNull(start + PAGE)?.let { put("next_deposit_no", it.no) }
            }
        }
        "/v1/user/get-trans-limit" -> data {
            put("transfer_limit_value", limitOf(customer))
            put("max_transfer_limit_value", MAX_LIMIT)
        }
        "/v1/user/upd-trans-limit" -> {
            val value = req.long("transfer_limit_value")
            if (value < 0 || value > MAX_LIMIT) throw BankServer.ApiError(430, "E430", "The limit must be between 0 and $MAX_LIMIT.")
            if (value > limitOf(customer)) {
                val trx = req["trx_id"]?.jsonPrimitive?.contentOrNull?.let { server.phoneAuth.transactions[it] }
                if (trx == null || trx.customer !== customer || !trx.authenticated) {
                    throw BankServer.ApiError(430, "E430", "Raising the limit needs phone authentication.")
                }
            }
            limits[customer] = value
            JsonObject(emptyMap())
        }
        "/v1/remittance/add-onetap-remittance" -> addOneTap(req, customer)
        "/v1/remittance/upd-remittance" -> remit(req, customer)
        else -> null
    }

    /** A remittance card that my-card settings put on Home, as its one-tap preset. */
    private fun remittanceCard(customer: BankServer.Customer, cardId: String): OneTap? = server.myCards.remittanceOf(customer, cardId)?.let {
        fun text(key: String) = it.getValue(key).jsonPrimitive.content
        OneTap(text("financial_cd"), text("financial_name_kanji"), text("branch_no"), text("branch_name_kanji"), text("account_no"),
            text("recipient_name_kana"), it.getValue("remittance_amount").jsonPrimitive.long)
    }

    private fun addOneTap(req: JsonObject, customer: BankServer.Customer): JsonElement {
        val preset = oneTaps[customer]?.get(req.text("mycard_id")) ?: remittanceCard(customer, req.text("mycard_id")) ?: throw BankServer.ApiError(524, "E524", "The remittance card is not valid.")
        // The one-tap asks for the security password (SecurityPasswordActivity: 8-50 letters and digits), not the PIN.
        if (req.text("password") != server.resonaAuth.securityPasswords[customer]) throw BankServer.ApiError(430, "E430", "The security password is wrong.")
        if (preset.amount > limitOf(customer)) throw BankServer.ApiError(453, "E453", "The amount is over the transfer limit.")
        val fee = if (preset.financialCd == BANK_CODE) 0L else if (preset.amount < 30_000) 330L else 440L
        val trxId = UUID.randomUUID().toString()
        val salt = UUID.randomUUID().toString()
        val date = LocalDate.now().format(DAY)
        val needsAuth = preset.amount >= AUTH_FROM
        pending[trxId] = Pending(customer, preset.amount, fee, needsAuth)
        if (needsAuth) {
            // The bank hands the auth server the hash of what it priced, which the app's signed
            // challenge response must match (SHA-256 of the transaction's fields and salt).
            val fields = listOf(preset.financialCd, preset.branchNo, "001", preset.accountNo, preset.amount, date, fee, trxId, salt)
            val hash = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(fields.joinToString("|").encodeToByteArray()))
            server.rgra.call("/v1/user/add-transaction-info", buildJsonObject { put("trx_id", trxId); put("hashed_transaction_info", hash) }, "")
        }
        return data {
            put("remittance_destination_account_info", buildJsonObject {
                put("financial_cd", preset.financialCd)
                put("financial_name_kanji", preset.bankName)
                put("financial_name_kana", preset.bankName)
                put("branch_no", preset.branchNo)
                put("branch_name_kanji", preset.branchName)
                put("branch_name_kana", preset.branchName)
                put("subject_cd", "001")
                put("account_no", preset.accountNo)
                put("recipient_name_kana", preset.recipientKana)
            })
            put("remittance_info", buildJsonObject {
                put("remittance_amount", preset.amount)
                put("appointment_date", date)
                put("fee_amount", fee)
            })
            put("client_name_kana", customer.nameKana)
            put("aba_inheriting_info", trxId)
            put("trx_id", trxId)
            put("salt", salt)
            put("needs_auth", needsAuth)
            put("dialog_title", "Transfer")
            put("dialog_text", "Send ${preset.amount} yen to ${preset.recipientKana}?")
        }
    }

    /** Executes a priced remittance: "0" done, "3" refused (balance short), "9" the date has moved on. */
    private fun remit(req: JsonObject, customer: BankServer.Customer): JsonElement {
        val trxId = req.text("trx_id")
        val trx = pending[trxId]?.takeIf { it.customer === customer } ?: throw BankServer.ApiError(430, "E430", "Unknown transaction.")
        if (trx.needsAuth && !server.rgra.isAuthorised(trxId)) throw BankServer.ApiError(430, "E430", "The transaction is not authorised.")
        val info = req["remittance_info"]?.jsonObject ?: throw BankServer.ApiError(430, "E430", "remittance_info is missing.")
        if (info.long("remittance_amount") != trx.amount || info.long("fee_amount") != trx.fee) {
            throw BankServer.ApiError(430, "E430", "The remittance does not match the transaction.")
        }
        val today = LocalDate.now().format(DAY)
        val status = when {
            info.text("appointment_date") != today -> "9"
            trx.amount + trx.fee > customer.balance -> "3"
            else -> "0"
        }
        if (status != "9") pending -= trxId
        if (status == "0") customer.transactions += LocalDateTime.now() to -(trx.amount + trx.fee)
        return data {
            put("status_of_transaction", status)
            if (status == "9") put("appointment_date_error", buildJsonObject {
                put("appointment_date", today)
                put("aba_inheriting_info", trxId)
                put("confirmation_dialog_title", "Transfer date")
                put("confirmation_dialog_text", "The transfer will be made on $today.")
            })
        }
    }

    private fun move(customer: BankServer.Customer, account: SavingsAccount, amount: Long) {
        customer.transactions += LocalDateTime.now() to -amount
        account.deposits += Deposit("%05d".format(++serial), LocalDate.now(), amount)
    }

    private fun nextTransfer(account: SavingsAccount): LocalDate {
        val today = LocalDate.now()
        val day = account.transferDate.toInt()
        val thisMonth = today.withDayOfMonth(day.coerceAtMost(today.lengthOfMonth()))
        return if (thisMonth.isAfter(today)) thisMonth else today.plusMonths(1).let { it.withDayOfMonth(day.coerceAtMost(it.lengthOfMonth())) }
    }

    private fun accountsOf(customer: BankServer.Customer) = accounts.getOrPut(customer) { mutableListOf() }

    private fun limitOf(customer: BankServer.Customer) = limits[customer] ?: DEFAULT_LIMIT

    private fun account(customer: BankServer.Customer, req: JsonObject): SavingsAccount =
        accountsOf(customer).firstOrNull { it.accountNo == req.text("account_no") }
            ?: throw BankServer.ApiError(430, "E430", "No such savings account.")

    private fun JsonObject.text(key: String): String =
        this[key]?.jsonPrimitive?.contentOrNull ?: throw BankServer.ApiError(430, "E430", "$key is missing.")

    private fun JsonObject.long(key: String): Long =
        this[key]?.jsonPrimitive?.longOrNull ?: throw BankServer.ApiError(430, "E430", "$key is missing.")

    private fun data(block: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) =
        buildJsonObject { put("data", buildJsonObject(block)) }

    companion object {
        const val BANK_CODE = "0000"
        const val DEFAULT_LIMIT = 500_000L
        const val MAX_LIMIT = 10_000_000L

        /** One-tap remittances from this amount on are authorised with the device's RGRA key. */
        const val AUTH_FROM = 10_000L
        const val MAX_ACCOUNTS = 3
        const val PAGE = 20
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
        val MONTH: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMM")
        val STAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
    }
}
