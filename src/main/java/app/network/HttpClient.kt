package app.network

import app.config.AppConfig
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import kotlinx.coroutines.CancellationException

/** The Ktor client that the API classes send through. */
typealias HttpClient = io.ktor.client.HttpClient

/** Ktor's URL builder, as the URL helpers name it. */
typealias UrlBuilder = io.ktor.http.URLBuilder

/**
 * System property that points the API hosts at another origin, e.g. "http://127.0.0.1:8080" for
 * the stand-in bank server; unset, the hosts, protocol and port come from the config.
 */
const val API_ORIGIN_PROPERTY = "bank.api.origin"

/** The origin set through [API_ORIGIN_PROPERTY], or null. */
fun apiOriginOverride(): String? = System.getProperty(API_ORIGIN_PROPERTY)?.trimEnd('/')?.takeIf { it.isNotEmpty() }

/**
 * Joins the mobile API's base URL (protocol, host, port and path prefix of the config's
 * cookieStore) and [path] into [sb] and returns it, e.g. "https://host/mfg/v1/user/get-balance".
 */
fun joinServiceURL(config: AppConfig, sb: StringBuilder, path: String): String {
    val base = config.cookieStore
    val origin = apiOriginOverride()
    if (origin != null) {
        sb.append(origin)
    } else {
        sb.append(config.protocol?.name?.lowercase() ?: "https").append("://").append(base.host)
        config.timeout?.takeIf { it > 0 }?.let { sb.append(':').append(it) }
    }
    if (base.exPath.isNotEmpty()) sb.append('/').append(base.exPath.trim('/'))
    return sb.append(path).toString()
}

/**
 * True for the failures that the API classes try again: timeouts and cancellations.
 */
fun isTimeoutError(error: Throwable): Boolean =
    error is CancellationException ||
        error is HttpRequestTimeoutException ||
        error is ConnectTimeoutException ||
        error is SocketTimeoutException ||
        error is java.net.SocketTimeoutException

/** Adds the header only when [value] is not null. */
fun HttpRequestBuilder.putIfNotNull(key: String, value: Any?) {
    if (value != null) header(key, value)
}
