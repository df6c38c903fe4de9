/*
 * Decode-only kotlinx serializer that reads a JSON string into the Hostname type of the
 * certificate-transparency library's log-list model. The file-level suppressions let this code
 * reach that library-internal class and expose it in public signatures.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.serializers

import com.appmattus.certificatetransparency.internal.loglist.model.v3.Hostname
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class HostnameSerializer : KSerializer<Hostname> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Hostname", PrimitiveKind.STRING)

    /**
     * error() throws IllegalStateException, so any attempt to encode fails and this serializer
     * works only for reading.
     */
    override fun serialize(encoder: Encoder, value: Hostname) = error("Serialization not supported")

    override fun deserialize(decoder: Decoder): Hostname = Hostname(decoder.decodeString())
}
