/*
 * Accumulates JSON elements by key and wraps them in a JsonObject; a repeated key replaces the
 * earlier value.
 */
package json

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class JsonObjectBuilder {
    private val values = mutableMapOf<String, JsonElement>()

    fun build(): JsonObject {
        return JsonObject(values)
    }

    fun put(key: String, element: JsonElement) = values.put(key, element)
}
