/*
 * Serializes JsonObject by treating it as a String-to-JsonElement map. Decoding reads the entries
 * with the standard map serializer and wraps them in a new JsonObject. Encoding hands the object
 * straight to the same serializer, because JsonObject already implements that Map type. The
 * descriptor reports the map's structure but carries JsonObject's own serial name.
 */
package json

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

object JsonObjectSerializer : KSerializer<JsonObject> {
    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun deserialize(decoder: Decoder): JsonObject {
        decoder.asJsonDecoder()
        val map = MapSerializer(String.serializer(), JsonElement.serializer()).deserialize(decoder)

        return JsonObject(map)
    }

    override fun serialize(encoder: Encoder, value: JsonObject) {
        encoder.asJsonEncoder()
        MapSerializer(String.serializer(), JsonElement.serializer()).serialize(encoder, value)
    }

    /**
     * Delegates every structural property to the map descriptor, so formats see a map with key and
     * value elements, yet overrides serialName so the value is identified as JsonObject rather
     * than a generic map.
     */
    private object JsonObjectDescriptor : SerialDescriptor {
        /**
         * Built once when the descriptor object initialises; every override below reads from this
         * delegate.
         */
        private val delegate = MapSerializer(String.serializer(), JsonElement.serializer()).descriptor

        override val serialName: String = "kotlinx.serialization.json.JsonObject"

        @OptIn(ExperimentalSerializationApi::class)
        override val kind: SerialKind get() = delegate.kind
        override val elementsCount: Int get() = delegate.elementsCount

        @OptIn(ExperimentalSerializationApi::class)
        override val isNullable: Boolean get() = delegate.isNullable

        @OptIn(ExperimentalSerializationApi::class)
        override val isInline: Boolean get() = delegate.isInline

        override fun getElementName(index: Int): String = delegate.getElementName(index)
        override fun isElementOptional(index: Int): Boolean = delegate.isElementOptional(index)

        override fun getElementAnnotations(index: Int): List<Annotation> = delegate.getElementAnnotations(index)

        override fun getElementDescriptor(index: Int): SerialDescriptor = delegate.getElementDescriptor(index)

        override fun getElementIndex(name: String): Int = delegate.getElementIndex(name)

        override val annotations: List<Annotation>
            get() = delegate.annotations
    }
}
