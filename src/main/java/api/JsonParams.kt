/*
 * Shared JSON settings, plus a helper that merges one string field into JSON object text, where
 * existing keys win.
 */
package api

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject

val json: Json = Json {
    ignoreUnknownKeys = true
    explicitNulls = false
    isLenient = true
    prettyPrint = false
}

/**
 * JSON 文字列にキー/値を追加する。
 *
 * 既存の JSON に同じキーがある場合は既存の値が残る。
 *
 * @receiver 既存の JSON 文字列。空の場合は新規作成。
 * @param key 追加するキー。
 * @param value 追加する値。
 * @return 更新後の JSON 文字列。
 */
fun String.addJsonField(key: String, value: String): String {
    val result = buildJsonObject {
        // The new key goes in first so that existing entries put below overwrite it; for example,
        // {"a":"1"} with a=2 stays {"a":"1"}.
        put(key, JsonPrimitive(value))
        val jsonElement: JsonElement? = this@addJsonField.takeIf { it.isNotEmpty() }?.let {
            Json.decodeFromString(JsonElement.serializer(), it).takeIf { e -> e !is JsonNull }
        }
        if (jsonElement != null) {
            // An empty receiver or a JSON null yields only the new key; jsonObject throws
            // IllegalArgumentException when the parsed text is not an object.
            for (elem in jsonElement.jsonObject) {
                put(elem.key, elem.value)
            }
        }
    }
    return result.toString()
}
