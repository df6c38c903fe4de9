/*
 * Stand-in bank server, store search, borrowing and trading-status part: the branch and ATM
 * directory (contact/get-branch-list by keyword with paging or by map area, contact/get-branch-info),
 * the customer's loans (menu/get-borrowing-info, card-loan/get-info-for-mycard for Home's card), the extra repayment of a card loan
 * (card-loan/upd-repayment, paid from the ordinary deposit kept by BankServer) and the trading
 * status (user/upd-trading-status). Everything is kept here, in memory, and every answer is
 * computed from it.
 */
package stubs.server

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

class BranchAndLoanRoutes {

    class Branch(
        val id: String,
        val name: String,
        /** 0/1: branch with teller and ATM, 2/3: ATM only (the app's BranchCategory codes). */
        val categoryId: String,
        val latitude: Double,
        val longitude: Double,
        val address: String,
        val tel: String?,
        val features: List<String>,
    ) {
        val hasTeller: Boolean get() = categoryId == "0" || categoryId == "1"
    }

    class CardLoan(val accountNo: String, val productName: String, val limit: Long, var debt: Long)

    class HousingLoan(val productName: String, val referenceNo: String?, val debt: Long)

    class TradingStatus(val purposes: List<String>, val occupation: String, val businessDetails: String?)

    val branches = mutableListOf(
        Branch("B001", "本店", "0", 36.5658, 139.8836, "宇都宮市本町1-1", "028-000-0001", listOf("窓口", "ATM", "駐車場")),
        Branch("B002", "駅前支店", "0", 36.5592, 139.8985, "宇都宮市駅前通り2-2", "028-000-0002", listOf("窓口", "ATM")),
        Branch("A001", "駅前ATM", "2", 36.5590, 139.8990, "宇都宮市駅前通り2-3", null, listOf("ATM")),
    )
    val cardLoans = mutableMapOf<BankServer.Customer, MutableList<CardLoan>>()
    val housingLoans = mutableMapOf<BankServer.Customer, MutableList<HousingLoan>>()
    val tradingStatus = mutableMapOf<BankServer.Customer, TradingStatus>()

    /** The branch directory: answers without a customer, as the app calls it without a token. */
    @Synchronized
    fun branchCall(path: String, req: JsonObject): JsonElement? = when (path) {
        "/v1/contact/get-branch-list" -> branchList(req)
        "/v1/contact/get-branch-info" -> {
            val id = req["id"]?.jsonPrimitive?.contentOrNull
            val branch = branches.firstOrNull { it.id == id } ?: throw BankServer.ApiError(430, "E430", "No branch has the id $id.")
            data {
                put("branch_info", buildJsonObject {
                    put("bank_cd", "0000")
                    put("branch_name", branch.name)
                    put("category_id", branch.categoryId)
                    put("address", branch.address)
                    put("latitude", branch.latitude.toString())
                    put("longitude", branch.longitude.toString())
                    put("branch_features", buildJsonArray { branch.features.forEach { add(kotlinx.serialization.json.JsonPrimitive(it)) } })
                    put("branch_no", branch.id.takeLast(3))
                    branch.tel?.let { put("tel", it) }
                })
            }
        }
        else -> null
    }

    @Synchronized
    fun call(path: String, req: JsonObject, customer: BankServer.Customer): JsonElement? = when (path) {
        "/v1/menu/get-borrowing-info" -> {
            val loans = cardLoans[customer].orEmpty()
            val housing = housingLoans[customer].orEmpty()
            data {
                put("current_datetime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")))
                put("total_balance", totalBorrowing(customer) ?: 0)
                put("lanrotro_list", buildJsonArray {
                    loans.forEach {
                        add(buildJsonObject {
                            put("product_name", it.productName)
                            put("debt_balance", it.debt)
                            put("use_possible_amount", it.limit - it.debt)
                        })
                    }
                })
                put("housing_loan_list", buildJsonArray {
                    housing.forEach {
                        add(buildJsonObject {
                            put("product_name", it.productName)
                            it.referenceNo?.let { no -> put("reference_no", no) }
                            put("debt_balance", it.debt)
                        })
                    }
                })
            }
        }
        "/v1/card-loan/get-info-for-mycard" -> {
            // The card loan that Home's card shows: the customer's first.
            val loan = cardLoans[customer]?.firstOrNull() ?: throw BankServer.ApiError(430, "E430", "The customer has no card loan.")
            data {
                put("cache_update_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")))
                put("lend_exceed_balance", loan.debt)
                put("use_possible_amount", loan.limit - loan.debt)
            }
        }
        "/v1/card-loan/upd-repayment" -> {
            val accountNo = req["account_no"]?.jsonPrimitive?.contentOrNull
            val amount = req["repayment_amount"]?.jsonPrimitive?.longOrNull
                ?: throw BankServer.ApiError(430, "E430", "repayment_amount is missing.")
            val loan = cardLoans[customer].orEmpty().firstOrNull { it.accountNo == accountNo }
                ?: throw BankServer.ApiError(430, "E430", "No card loan has the account number $accountNo.")
            when {
                amount <= 0 -> throw BankServer.ApiError(430, "E430", "The repayment amount must be positive.")
                amount > loan.debt -> throw BankServer.ApiError(430, "E430", "The repayment is more than the loan balance.")
                amount > customer.balance -> throw BankServer.ApiError(430, "E430", "The ordinary deposit balance is too low.")
            }
            loan.debt -= amount
            customer.transactions += LocalDateTime.now() to -amount
            JsonObject(emptyMap())
        }
        "/v1/user/upd-trading-status" -> {
            val purposes = req["trading_purpose"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
            val occupation = req["occupational_classification"]?.jsonPrimitive?.contentOrNull
                ?: throw BankServer.ApiError(430, "E430", "occupational_classification is missing.")
            val details = req["business_details"]?.jsonPrimitive?.contentOrNull
            // 04 is self-employed: only then the kind of business is asked for.
            if (occupation == "04" && details == null) throw BankServer.ApiError(430, "E430", "business_details is missing.")
            tradingStatus[customer] = TradingStatus(purposes, occupation, details)
            JsonObject(emptyMap())
        }
        else -> null
    }

    /** What the customer owes on all loans, card and housing; null for a customer without loans. */
    fun totalBorrowing(customer: BankServer.Customer): Long? =
        (cardLoans[customer].orEmpty().map { it.debt } + housingLoans[customer].orEmpty().map { it.debt }).takeIf { it.isNotEmpty() }?.sum()

    /** A keyword search pages by 20 (next_id is the index to go on from); an area search gives every branch inside. */
    private fun branchList(req: JsonObject): JsonElement {
        val keyword = req["search_key_info"]?.jsonObject
        val area = req["latitude_longitude_info"]?.jsonObject
        val found: List<Branch>
        var nextId: String? = null
        if (keyword != null) {
            val key = keyword["search_key"]?.jsonPrimitive?.contentOrNull.orEmpty()
            val matches = branches.filter { key in it.name || key in it.address }
            val from = keyword["next_id"]?.jsonPrimitive?.contentOrNull?.toIntOrNull() ?: 0
            found = matches.drop(from).take(PAGE)
            if (from + PAGE < matches.size) nextId = (from + PAGE).toString()
        } else if (area != null) {
            fun corner(name: String) = area.getValue(name).jsonObject.let {
                it.getValue("latitude").jsonPrimitive.content.toDouble() to it.getValue("longitude").jsonPrimitive.content.toDouble()
            }
            val (top, left) = corner("left_top")
            val (bottom, right) = corner("right_bottom")
            found = branches.filter {
                it.latitude in minOf(top, bottom)..maxOf(top, bottom) && it.longitude in minOf(left, right)..maxOf(left, right)
            }
        } else {
            throw BankServer.ApiError(430, "E430", "Give a search key or an area.")
        }
        return data {
            put("branch_list", buildJsonArray {
                found.forEach {
                    add(buildJsonObject {
                        put("id", it.id)
                        put("branch_name", it.name)
                        put("category_id", it.categoryId)
                        put("has_teller", it.hasTeller)
                        put("has_atm", "ATM" in it.features)
                        put("latitude", it.latitude.toString())
                        put("longitude", it.longitude.toString())
                        put("address", it.address)
                    })
                }
            })
            nextId?.let { put("next_id", it) }
        }
    }

    private fun data(block: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) =
        buildJsonObject { put("data", buildJsonObject(block)) }

    companion object {
        const val PAGE = 20
    }
}
