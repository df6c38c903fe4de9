/*
 * Stand-in bank server, web-view bundles part (get-versions, get-content): each web feature's bundle
 * is a zip of its HTML pages, built here for the feature's current version; get-versions answers the
 * version and the SHA-256 of that zip, get-content the zip itself. Kept in memory.
 */
package stubs.server

import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class WebViewRoutes {

    /** Function id to (bundle name, its pages). */
    private val functions = mapOf(
        "MFG11" to ("foreign-currency-deposit" to listOf("-transaction", "-open-account", "-detail")),
        "MFG22" to ("housing-loan-simulation" to listOf("")),
        "MFG30" to ("remittance" to listOf("")),
        "MFG31" to ("utility-bills-payment" to listOf("")),
        "MFG32" to ("pay-easy-remittance" to listOf("")),
    )

    /** The version each function's bundle is at; raising one publishes a new bundle. */
    val versions = functions.keys.associateWith { "1.0.1" }.toMutableMap()

    fun call(path: String, req: JsonObject): Any? = when (path) {
        "/v1/webview/get-versions" -> {
            val info = req.getValue("version_info").jsonObject
            val id = info.getValue("function_id").jsonPrimitive.content
            val version = versionOf(id)
            data {
                put("checksum_info", buildJsonObject {
                    put("function_id", id)
                    put("is_updated", version != info.getValue("version_no").jsonPrimitive.content)
                    put("version_no", version)
                    put("checksum", MessageDigest.getInstance("SHA-256").digest(bundle(id, version)).joinToString("") { "%02x".format(it) })
                })
            }
        }
        "/v1/webview/get-content" -> {
            val id = req.getValue("function_id").jsonPrimitive.content
            RawBody("application/octet-stream", bundle(id, req.getValue("version_no").jsonPrimitive.content))
        }
        else -> null
    }

    private fun versionOf(id: String) = versions[id] ?: throw BankServer.ApiError(430, "E430", "Unknown function $id.")

    /** The zip of the function's pages at [version]. */
    fun bundle(id: String, version: String): ByteArray {
        val (name, pages) = functions[id] ?: throw BankServer.ApiError(430, "E430", "Unknown function $id.")
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            pages.forEach { suffix ->
                zip.putNextEntry(ZipEntry("$name$suffix.html").apply { time = 0 })
                zip.write(page("$name$suffix", version).encodeToByteArray())
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    /** A page that shows its name and the balance, asked through the app's bridge (window.native). */
    private fun page(title: String, version: String) = """
        <!DOCTYPE html>
        <html><head><meta charset="utf-8"><title>$title</title></head>
        <body><h1>$title $version</h1><p id="balance"></p>
        <script>
        function onBalance(res, err) { document.getElementById('balance').textContent = res ? res.data.deposit_balance : 'error'; }
        native.changeTitle('$title');
        native.callBFFAPI('/v1/ordinary-deposit/get-balance', '{}', 'onBalance');
        </script></body></html>
    """.trimIndent()

    private fun data(block: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) =
        buildJsonObject { put("data", buildJsonObject(block)) }
}
