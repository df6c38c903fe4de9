/*
 * Accepts a content type when it matches the registered type, which ContentType.match treats as a
 * pattern, so that type's wildcards apply.
 */
package client.contentnegotiation

import io.ktor.http.ContentType
import io.ktor.http.ContentTypeMatcher

class ExactTypeMatcher(private val contentType: ContentType) : ContentTypeMatcher {
    override fun contains(c: ContentType): Boolean {
        return c.match(contentType)
    }
}
