/*
 * Pairs a content type with a codec and takes an optional configuration block on that codec, which
 * is empty by default.
 */
package app.codec

import io.ktor.http.ContentType as MessageFormatter

interface Converter {
    fun <T : BodyCodec> convert(
        formatter: MessageFormatter,
        codec: T,
        block: T.() -> Unit = {}
    )
}
