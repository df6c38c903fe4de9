/*
 * Two-way body conversion: decode suspends while reading a byte channel into a value of the
 * described type, and encode turns a value into outgoing content for a content type.
 */
package app.codec

import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset
import io.ktor.http.ContentType as MessageFormatter
import typeinfo.TypeInfo

interface BodyCodec {
    suspend fun decode(charset: Charset, typeInfo: TypeInfo, channel: ByteReadChannel): Any

    suspend fun encode(formatter: MessageFormatter, charset: Charset, typeInfo: TypeInfo, value: Any): OutgoingContent
}
