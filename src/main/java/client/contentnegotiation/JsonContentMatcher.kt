/*
 * Accepts application/json and any application subtype containing +json once parameters are
 * stripped; for example, application/problem+json; charset=utf-8 matches.
 */
package client.contentnegotiation

import io.ktor.http.ContentType
import io.ktor.http.ContentTypeMatcher

object JsonContentMatcher: ContentTypeMatcher {
    override fun contains(c: ContentType): Boolean = when {
        c.match(ContentType.Application.Json) -> true
        else -> c.withoutParameters().toString().run {
            startsWith("application/") && contains("+json")
        }
    }
}
