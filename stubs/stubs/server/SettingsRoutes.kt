/*
 * Stand-in bank server, settings and notices part: the customer's push settings (get-settings,
 * upd-settings) and the notices (get-list, get-unread-count, get-contents). Each
 * customer starts with both push kinds on and the notices the bank has posted; reading a notice's
 * contents marks it read. The signed-in customer's own record (get-user-info: needs_register while
 * no trading status is on file) is answered here too, for the start and the logout. Everything is
 * kept here, in memory.
 */
package stubs.server

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class SettingsRoutes(private val server: BankServer) {

    /** A notice the bank posts to every customer; [appriseTypeCd] is the kind code ("01" guidance, "11" important...). */
    class Notice(
        val noticeNo: String,
        val appriseTypeCd: String,
        val appriseTypeName: String,
        val title: String,
        val body: String,
        val posted: LocalDateTime,
    )

    private class State {
        val push = linkedMapOf("transfer_result" to true, "transfer_failure" to true)
        val read = mutableSetOf<String>()
    }

    /** Notices shown to every customer, newest first in the list. */
    val notices = mutableListOf(
        Notice("N0001", "01", "ご案内", "Service hours", "<p>The app is available around the clock.</p>", LocalDateTime.now().minusDays(7)),
        Notice("N0002", "11", "重要なお知らせ", "Maintenance", "<p>Services stop on Sunday night for maintenance.</p>", LocalDateTime.now().minusDays(1)),
    )

    private val states = mutableMapOf<BankServer.Customer, State>()

    fun pushSettingOf(customer: BankServer.Customer, type: String): Boolean? = states[customer]?.push?.get(type)

    /** Answers [path] for [customer], or null when the path is not one of these routes. */
    fun call(path: String, req: JsonObject, customer: BankServer.Customer): JsonElement? {
        val state = states.getOrPut(customer) { State() }
        return when (path) {
            "/v1/push/get-settings" -> data {
                put("push_settings_list", buildJsonArray {
                    state.push.forEach { (type, on) -> add(buildJsonObject { put("push_type", type); put("is_required", on) }) }
                })
            }
            "/v1/push/upd-settings" -> {
                val type = req["push_type"]?.jsonPrimitive?.contentOrNull
                if (type == null || type !in state.push) throw BankServer.ApiError(430, "E430", "Unknown push_type $type.")
                state.push[type] = req["is_required"]?.jsonPrimitive?.booleanOrNull
                    ?: throw BankServer.ApiError(430, "E430", "is_required is missing.")
                JsonObject(emptyMap())
            }
            "/v1/notice/get-list" -> data {
                put("notice_list", buildJsonArray {
                    notices.sortedByDescending { it.posted }.forEach { notice ->
                        add(buildJsonObject {
                            put("disp_start_date", notice.posted.format(DATE))
                            put("notice_title", notice.title)
                            put("apprise_type_cd", notice.appriseTypeCd)
                            put("apprise_type_name", notice.appriseTypeName)
                            put("notice_no", notice.noticeNo)
                            put("is_unread", notice.noticeNo !in state.read)
                        })
                    }
                })
            }
            "/v1/user/get-user-info" -> data {
                put("bank_cd", "0000")
                put("branch_no", customer.branchNo)
                put("account_no", customer.accountNo)
                put("needs_register", customer !in server.branchesAndLoans.tradingStatus)
            }
            "/v1/notice/get-unread-count" -> data { put("unread_count", unreadCount(customer)) }
            else -> null
        }
    }

    /** How many of the notices the customer has not read. */
    fun unreadCount(customer: BankServer.Customer): Int = notices.count { it.noticeNo !in states.getOrPut(customer) { State() }.read }

    /** The contents of one notice as HTML; reading it marks it read. */
    fun contents(req: JsonObject, customer: BankServer.Customer): String {
        val no = req["notice_no"]?.jsonPrimitive?.contentOrNull
        val notice = notices.firstOrNull { it.noticeNo == no && it.appriseTypeCd == req["apprise_type_cd"]?.jsonPrimitive?.contentOrNull }
            ?: throw BankServer.ApiError(404, "E404", "No notice $no.")
        states.getOrPut(customer) { State() }.read += notice.noticeNo
        return "<html><body><h1>${notice.title}</h1>${notice.body}</body></html>"
    }

    private fun data(block: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) =
        buildJsonObject { put("data", buildJsonObject(block)) }

    private companion object {
        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
    }
}
