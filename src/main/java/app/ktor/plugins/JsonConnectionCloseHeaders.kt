/*
 * Header function for default requests: adds Content-Type application/json and Connection close
 * only when they are absent, so headers a request already set are kept.
 */
package app.ktor.plugins

import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

object JsonConnectionCloseHeaders : (HeadersBuilder) -> Unit {

    override fun invoke(builder: HeadersBuilder) {
        with(builder) {
            if (!contains(HttpHeaders.ContentType)) {
                append(HttpHeaders.ContentType, "application/json")
            }
            if (!contains(HttpHeaders.Connection)) {
                append(HttpHeaders.Connection, "close")
            }
        }
    }
}
