package app.attrs

import io.ktor.http.content.OutgoingContent

/**
 * One shared instance. contentLength is always 0L.
 */
object EmptyContent : OutgoingContent.NoContent() {
    override val contentLength: Long = 0L
    override fun toString(): String = "EmptyContent"
}
