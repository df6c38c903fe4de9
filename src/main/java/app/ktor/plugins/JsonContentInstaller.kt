package app.ktor.plugins

import api.json
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

object JsonContentInstaller {


    fun install(http: HttpClientConfig<*>) {
        http.install(ContentNegotiation) {
            // The same json is used by the validators' manual decoding, so both parse
            // with identical settings.
            json(json)
        }
    }
}
