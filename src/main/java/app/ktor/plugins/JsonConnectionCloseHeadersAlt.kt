/*
 * Internal copy of JsonConnectionCloseHeaders used by DefaultRequestInstallerAlt. It fills in
 * Content-Type application/json and Connection close only where the builder lacks them.
 */
package app.ktor.plugins

import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

internal object JsonConnectionCloseHeadersAlt : (HeadersBuilder) -> Unit {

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
