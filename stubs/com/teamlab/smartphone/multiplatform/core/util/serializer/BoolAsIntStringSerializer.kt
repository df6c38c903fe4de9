// Stand-in for the vendor's multiplatform core library (not served by any registry): only the members the app calls.
package com.teamlab.smartphone.multiplatform.core.util.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A Boolean sent as the string "1" (true) or "0" (false).
 */
object BoolAsIntStringSerializer : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("BoolAsIntString", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Boolean = when (val s = decoder.decodeString()) {
        "1" -> true
        "0" -> false
        else -> throw SerializationException("Not a boolean flag: $s")
    }

    override fun serialize(encoder: Encoder, value: Boolean) = encoder.encodeString(if (value) "1" else "0")
}
