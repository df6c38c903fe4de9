package app.codec

import content.OutgoingContent
import io.ktor.utils.io.f_2
import java.nio.charset.Charset
import message.MessageFormatter
import typeinfo.TypeInfo

interface BodyCodec {
    /**
     * Both directions take charset and typeInfo, so one codec can serve many value types.
     */
    suspend fun decode(charset: Charset, typeInfo: TypeInfo, channel: f_2): Any

    suspend fun encode(formatter: MessageFormatter, charset: Charset, typeInfo: TypeInfo, value: Any): OutgoingContent
}
