/*
 * Stand-in for the bank's API server (the mobile API "M" under /mfg and the auth API "A" under
 * /auth), which can't be had here. It speaks JSON over plain HTTP on a loopback port in the app's
 * own model shapes: answers are wrapped as {"data":{...}} with snake_case keys, and errors carry
 * {"msg_id","msg_title","msg"} with the status codes the app maps (401, 430, 438, 520, ...).
 * All state is in memory and every answer is computed from what was sent. Device keys are RSA
 * public keys (Base64 X.509); signed auth codes are checked with SHA256withRSA.
 * Start: see README ("Stand-in bank server"); the app is pointed at it through the system
 * property bank.api.origin (app.network.API_ORIGIN_PROPERTY).
 */
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyFactory
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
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
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class BankServer(port: Int = 0) {

    /** An error answer: status code and message. */
    class ApiError(val status: Int, val msgId: String, val msg: String) : Exception(msg)

    class Customer(
        val branchNo: String,
        val accountNo: String,
        val pin: String,
        val nameKana: String,
        val birthday: String,
        val branchName: String,
    ) {
        /** First step: see FirstStepRoutes.kt. */
        var hasIbContract = true
        var mailAddress: String? = null
        var pushToken: String? = null

        /** Ordinary deposit movements: positive is income, negative spending. */
        val transactions = mutableListOf<Pair<LocalDateTime, Long>>()
        val balance: Long get() = transactions.sumOf { it.second }
    }

    class Device(var publicKey: PublicKey) {
        var authCode: String? = null
        var token: String? = null
        var tokenExpired = false
        var keyExpired = false
        var customer: Customer? = null
    }

    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val random = SecureRandom()
    private val devices = mutableMapOf<String, Device>()
    val deposits = DepositRoutes()
    val fixedDeposits = FixedDepositRoutes { savings }
    val settings = SettingsRoutes(this)
    val rgra = RgraRoutes(this)
    val branchesAndLoans = BranchAndLoanRoutes()
    val customers = mutableListOf<Customer>()
    val phoneAuth = PhoneAuthRoutes(random)
    val resonaAuth = ResonaAuthRoutes(phoneAuth, random)
    val cards = CardRoutes()
    val analysis = AnalysisRoutes(deposits)
    val contact = ContactRoutes(this)
    val savings = SavingsRoutes(this)
    val webViews = WebViewRoutes()
    val myCards = MyCardRoutes({ customer -> branchesAndLoans.cardLoans[customer]?.firstOrNull()?.accountNo }, { settings.notices.isNotEmpty() })

    /** While set, every API call answers 520 (maintenance) with this message. */
    @Volatile
    var maintenance: String? = null

    /** Requests seen, as "METHOD path Authorization" lines, newest last. */
    val requests = mutableListOf<String>()

    val port: Int get() = http.address.port
    val origin: String get() = "http://127.0.0.1:$port"

    init {
        http.createContext("/") { exchange -> handle(exchange) }
    }

    fun start(): BankServer = apply { http.start() }

    fun stop() = http.stop(0)

    /** Lets the device's current token run out, so the next call with it gets 401. */
    @Synchronized
    fun expireToken(deviceId: String) {
        devices.getValue(deviceId).tokenExpired = true
    }

    /** Lets the device's public key run out, so the next call gets 438 until the key is updated. */
    @Synchronized
    fun expireKey(deviceId: String) {
        devices.getValue(deviceId).keyExpired = true
    }

    @Synchronized
    fun publicKeyOf(deviceId: String): PublicKey? = devices[deviceId]?.publicKey

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            val path = exchange.requestURI.path.removePrefix("/mfg").removePrefix("/auth")
            val text = exchange.requestBody.readBytes().decodeToString()
            val request = if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text).jsonObject
            synchronized(this) {
                requests += "${exchange.requestMethod} $path ${exchange.requestHeaders.getFirst("Authorization")}"
                route(path, request, exchange).let { if (it is StatusBody) it.status to it.body else 200 to it }
            }
        } catch (e: ApiError) {
            e.status to buildJsonObject {
                put("msg_id", e.msgId)
                put("msg_title", "Error")
                put("msg", e.msg)
            }
        } catch (e: Exception) {
            400 to buildJsonObject {
                put("msg_id", "E400")
                put("msg_title", "Error")
                put("msg", "Bad request: ${e.message}")
            }
        }
        val bytes = (body as? RawBody)?.bytes ?: body.toString().encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", (body as? RawBody)?.contentType ?: "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(path: String, req: JsonObject, exchange: HttpExchange): Any {
        maintenance?.let { throw ApiError(520, "E520", it) }
        val deviceId = exchange.requestHeaders.getFirst("X-MFGAPP-Device-ID")
        return when (path) {
            "/v1/auth/pre-auth" -> preAuth(requireDeviceId(deviceId), req)
            "/v1/auth/firsttime-auth" -> firstTimeAuth(device(deviceId), req)
            "/v1/auth/get-auth-code" -> data { put("auth_code", newAuthCode(device(deviceId))) }
            "/v1/auth/update-token" -> updateToken(device(deviceId), req)
            "/v1/auth/update-public-key" -> updatePublicKey(device(deviceId), req)
            "/v1/contact/get-branch-list", "/v1/contact/get-branch-info" -> branchesAndLoans.branchCall(path, req)!!
            "/v1/auth/logout" -> {
                device(deviceId).token = null
                JsonObject(emptyMap())
            }
            // The mobile API (/mfg) and the auth server (/auth) both have a /v1/auth/phone-auth.
            else -> (if (exchange.requestURI.path.startsWith("/mfg")) null else rgra.call(path, req, requireDeviceId(deviceId))) ?: run {
                val customer = authorized(device(deviceId), exchange)
                contact.call(path, req, customer, requireDeviceId(deviceId)) ?: customerCall(path, req, customer)
            }
        }
    }

    private fun customerCall(path: String, req: JsonObject, customer: Customer): Any = when (path) {
        "/v1/ordinary-deposit/get-balance" -> data {
            put("deposit_balance", customer.balance)
            put("balance_update_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")))
        }
        "/v1/ordinary-deposit/get-balance-list" -> data {
            put("balance_list", buildJsonArray {
                customer.transactions.groupBy { it.first.format(DateTimeFormatter.ofPattern("yyyyMM")) }
                    .toSortedMap().forEach { (month, moves) ->
                        add(buildJsonObject {
                            put("inquiry_yyyymm", month)
                            put("income", moves.filter { it.second > 0 }.sumOf { it.second })
                            put("spending", -moves.filter { it.second < 0 }.sumOf { it.second })
                        })
                    }
            })
        }
        "/v1/menu/get-mypage-info" -> data {
            put("branch_name_kanji", customer.branchName)
            put("total_assets", customer.balance + fixedDeposits.total(customer))
            put("ordinary_account_total_balance", customer.balance)
            put("ordinary_account_unit_count", 1)
            put("fixed_account_total_balance", fixedDeposits.total(customer))
            put("invest_total_balance", deposits.investTotal(customer))
            put("notice_unread_count", settings.unreadCount(customer))
            branchesAndLoans.totalBorrowing(customer)?.let { put("total_borrowing_amount", it) }
            put("current_datetime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")))
            put("atm_preferential_treatment_status", "01")
        }
        "/v1/notice/get-contents" -> RawBody("text/html; charset=utf-8", settings.contents(req, customer).encodeToByteArray())
        else -> deposits.call(path, req, customer) ?: firstStepCall(path, customer, req)
            ?: phoneAuth.route(path, customer, req)
            ?: resonaAuth.route(path, customer, req)
            ?: settings.call(path, req, customer)
            ?: branchesAndLoans.call(path, req, customer)
            ?: fixedDeposits.call(path, req, customer)
            ?: cards.call(path, req, customer)
            ?: myCards.also { noticeCardOf(customer) }.call(path, req, customer)
            ?: savings.call(path, req, customer)
            ?: analysis.call(path, req, customer)
            ?: webViews.call(path, req)
            ?: throw ApiError(404, "E404", "Unknown path $path")
    }

    /** Home's notice card lists the notices the bank has posted (its title, or how many there are). */
    private fun noticeCardOf(customer: Customer) = myCards.cardsOf(customer).filter { it.type == "notice" }.forEach { card ->
        card.parameter = buildJsonObject {
            put("notice_list", buildJsonArray {
                settings.notices.forEach { add(buildJsonObject { put("apprise_type_cd", it.appriseTypeCd); put("notice_no", it.noticeNo); put("notice_title", it.title) }) }
            })
        }.toString()
    }

    private fun preAuth(deviceId: String, req: JsonObject): JsonElement {
        val key = decodePublicKey(req.string("public_key"))
        val device = devices[deviceId]?.also { it.publicKey = key } ?: Device(key).also { devices[deviceId] = it }
        return data { put("auth_code", newAuthCode(device)) }
    }

    private fun firstTimeAuth(device: Device, req: JsonObject): JsonElement {
        checkSigned(device, device.publicKey, req.string("signed_auth_code"))
        val info = req["identification_info"]?.jsonObject ?: throw ApiError(430, "E430", "Identification is missing.")
        val customer = customers.firstOrNull {
            it.branchNo == req.string("branch_no") && it.accountNo == req.string("account_no")
        } ?: throw ApiError(430, "E430", "The branch or account number is wrong.")
        if (customer.pin != req.string("pin_code")) throw ApiError(430, "E430", "The PIN is wrong.")
        if (customer.nameKana != info.string("customer_name_kana") || customer.birthday != info.string("birthday")) {
            throw ApiError(430, "E430", "The name or birthday does not match the account.")
        }
        checkIbContract(customer, req)
        device.customer = customer
        return data { put("token", newToken(device)) }
    }

    private fun updateToken(device: Device, req: JsonObject): JsonElement {
        checkSigned(device, device.publicKey, req.string("signed_auth_code"))
        return data { put("token", newToken(device)) }
    }

    private fun updatePublicKey(device: Device, req: JsonObject): JsonElement {
        val newKey = decodePublicKey(req.string("public_key"))
        val code = device.authCode
        checkSigned(device, device.publicKey, req.string("signed_auth_code_by_old_key"), consume = false)
        device.authCode = code
        checkSigned(device, newKey, req.string("signed_auth_code_by_new_key"))
        device.publicKey = newKey
        device.keyExpired = false
        return JsonObject(emptyMap())
    }

    private fun authorized(device: Device, exchange: HttpExchange): Customer {
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim()
        if (device.keyExpired) throw ApiError(438, "E438", "The device key has expired.")
        if (bearer == null || bearer != device.token) throw ApiError(401, "E401", "The access token is not valid.")
        if (device.tokenExpired) throw ApiError(401, "E401", "The access token has expired.")
        return device.customer ?: throw ApiError(436, "E436", "Logged out.")
    }

    /** Checks that [signed] is the device's current auth code signed with [key]; the code is used up. */
    private fun checkSigned(device: Device, key: PublicKey, signed: String, consume: Boolean = true) {
        val code = device.authCode ?: throw ApiError(437, "E437", "No auth code was issued.")
        if (consume) device.authCode = null
        if (!verify(key, code, signed)) throw ApiError(430, "E430", "The signature does not match the registered key.")
    }

    private fun newAuthCode(device: Device): String =
        ByteArray(16).also(random::nextBytes).joinToString("") { "%02x".format(it) }.also { device.authCode = it }

    private fun newToken(device: Device): String = UUID.randomUUID().toString().also {
        device.token = it
        device.tokenExpired = false
    }

    private fun device(deviceId: String?): Device =
        devices[requireDeviceId(deviceId)] ?: throw ApiError(436, "E436", "This device is not registered.")

    private fun requireDeviceId(deviceId: String?): String =
        deviceId ?: throw ApiError(430, "E430", "X-MFGAPP-Device-ID is missing.")

    /** True when [signed] is [text] signed with [key] (SHA256withRSA). */
    internal fun verify(key: PublicKey, text: String, signed: String): Boolean = runCatching {
        Signature.getInstance("SHA256withRSA").run {
            initVerify(key)
            update(text.encodeToByteArray())
            verify(decodeBase64(signed))
        }
    }.getOrDefault(false)

    internal fun decodePublicKey(text: String): PublicKey = runCatching {
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decodeBase64(text)))
    }.getOrElse { throw ApiError(430, "E430", "The public key is not a valid RSA key.") }

    private fun decodeBase64(text: String): ByteArray =
        if (text.contains('-') || text.contains('_')) Base64.getUrlDecoder().decode(text.trimEnd('='))
        else Base64.getMimeDecoder().decode(text)

    private fun JsonObject.string(key: String): String =
        this[key]?.jsonPrimitive?.contentOrNull ?: throw ApiError(430, "E430", "$key is missing.")

    private fun data(block: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) =
        buildJsonObject { put("data", buildJsonObject(block)) }

    private fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"))

    companion object {
        /** A customer to sign in with when the server is started by hand. */
        fun sampleCustomer() = Customer("101", "1234567", "1234", "ｷﾞﾝｺｳ ﾀﾛｳ", "19900101", "本店").apply {
            transactions += LocalDateTime.now().minusMonths(1) to 250_000L
            transactions += LocalDateTime.now().minusDays(3) to -12_300L
        }

        /** The bank's demo account, which the app's demo signs in to (the bank's code as its PIN). */
        fun demoCustomer() = Customer("999", "9999999", "0000", "タイケンバン", "20000101", "体験版")
    }
}

/** Starts the stand-in server on the given port (default 8080) with one sample customer. */
fun main(args: Array<String>) {
    val server = BankServer(args.firstOrNull()?.toInt() ?: 8080)
    server.customers += BankServer.sampleCustomer()
    server.phoneAuth.phones[server.customers.single()] = mutableListOf(PhoneAuthRoutes.Phone(1, "09012345678", true, true))
    server.customers += BankServer.demoCustomer()
    server.start()
    println("Stand-in bank server on ${server.origin} (run the app with -Dbank.api.origin=${server.origin})")
}
