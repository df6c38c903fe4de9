package app.ktor.plugins

import api.JsonParams
import io.ktor.client.HttpClientConfig
import client.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

object JsonContentInstaller {


    fun install(http: HttpClientConfig<*>) {
        http.install(ContentNegotiation) {
            // The same JsonParams.json is used by the validators' manual decoding, so both parse
            // with identical settings.
            json(JsonParams.json)
        }
    }
}
