/*
 * Base serializer for JSON types written in a wrapper form whose single key names the type.
 * Decoding unwraps that key into a "type" field before handing the tree to the wrapped serializer.
 * Encoding writes the wrapped serializer's tree as it is, and the descriptor is borrowed from that
 * serializer.
 */
package json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

abstract class TypedObjectSerializer<T : Any>(private val tSerializer: KSerializer<T>) : KSerializer<T> {
    final override fun deserialize(decoder: Decoder): T {
        val input = decoder.asJsonDecoder()
        var tree = input.decodeJsonElement()
        val json = input.json
        val dataSerializer = tSerializer

        // Turns {"<name>": {...}} into the inner object with an added "type": "<name>" field
        fun transformDeserialize(element: JsonElement): JsonElement {
            // Primitives, arrays and null pass through untouched to tSerializer.
            if (element !is JsonObject) return element
            // Only the first key is read: an empty object throws NoSuchElementException, and any
            // further keys are dropped.
            val key = element.keys.first()
            // The value under that key must itself be an object, otherwise the cast throws
            // ClassCastException.
            val value = element[key] as JsonObject
            // Map plus replaces an existing "type" entry, so {"a": {"type": "x", "n": 1}} becomes
            // {"type": "a", "n": 1}.
            return JsonObject(value + ("type" to JsonPrimitive(key)))
        }
        tree = transformDeserialize(tree)

        return json.decodeFromJsonElement(dataSerializer, tree)
    }

    final override fun serialize(encoder: Encoder, value: T) {
        val output = encoder.asJsonEncoder()
        val tree = output.json.encodeToJsonElement(tSerializer, value)
        output.encodeJsonElement(tree)
    }

    override val descriptor: SerialDescriptor get() = tSerializer.descriptor
}
