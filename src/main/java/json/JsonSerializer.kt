package json

import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json

/**
 * JSON formats that the app reads its stored JSON strings with (e.g. a my-card's parameter).
 */
object JsonSerializer {
    open class Serializer(json: Json) : StringFormat by json

    /**
     * Keys that a model doesn't declare are skipped, so a parameter carrying more fields still
     * decodes.
     */
    object Default : Serializer(Json { ignoreUnknownKeys = true })
}
