/*
 * Decode-only kotlinx serializer that turns a string into an OkHttp HttpUrl; encoding always
 * throws.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class HttpUrlSerializer : KSerializer<HttpUrl> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("HttpUrl", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: HttpUrl) = error("Serialization not supported")

    /**
     * toHttpUrl throws IllegalArgumentException for a string that is not a valid http or https
     * URL, so a bad value fails decoding.
     */
    override fun deserialize(decoder: Decoder): HttpUrl =
        decoder.decodeString().toHttpUrl()
}
