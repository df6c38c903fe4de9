/*
 * Client plugin that serializes request bodies and deserializes response bodies with converters
 * registered per content type. prepare runs the configuration block on a fresh Config, whose
 * register calls append Registration entries in order, and hands that list to the plugin. install
 * then adds two interceptors that share the list. In the Transform phase, a request uses the first
 * registration whose matcher accepts its content type; in the Parse phase, a response tries every
 * accepting registration in order until one decodes.
 */
package client.contentnegotiation

import app.network.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.client.statement.HttpResponsePipeline
import io.ktor.http.ContentType
import io.ktor.http.ContentTypeMatcher
import io.ktor.http.charset
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.http.parseHeaderValue
import io.ktor.serialization.Configuration
import io.ktor.serialization.ContentConverter
import io.ktor.util.AttributeKey
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset

class ContentNegotiation(
    val registrations: List<Config.Registration>
) {
    companion object Plugin : HttpClientPlugin<Config, ContentNegotiation> {
        override val key: AttributeKey<ContentNegotiation> = AttributeKey("ContentNegotiation")

        override fun install(
            plugin: ContentNegotiation,
            scope: HttpClient
        ) {

            // Outgoing content is already in wire form and passes through; a missing content type,
            // no matching registration or an unknown body type also leaves the payload for later
            // stages.
            scope.requestPipeline.intercept(HttpRequestPipeline.Transform) { payload ->
                if (payload is OutgoingContent) return@intercept
                val contentType = context.contentType() ?: return@intercept
                // Registration order decides which converter serializes, so if JSON is registered
                // twice the earlier converter is used.
                val registration = plugin.registrations.firstOrNull { it.matcher.contains(contentType) }
                    ?: return@intercept
                val bodyType = context.bodyType ?: return@intercept

                // Requests are encoded in the content type's charset, or UTF-8 when none is given.
                // A null result leaves the payload for later stages.
                val serialized = registration.converter.serialize(
                    contentType,
                    contentType.charset() ?: Charsets.UTF_8,
                    bodyType,
                    payload
                ) ?: return@intercept

                proceedWith(serialized)
            }

            // Only raw byte channels are decoded; a body already transformed by an earlier
            // interceptor is left alone.
            scope.responsePipeline.intercept(HttpResponsePipeline.Parse) { (typeInfo, body) ->
                if (body !is ByteReadChannel) return@intercept
                val contentType = context.response.contentType() ?: return@intercept
                val registrationsSuitableForCurrentType = plugin.registrations.filter { registration ->
                    registration.matcher.contains(contentType)
                }

                if (registrationsSuitableForCurrentType.isEmpty()) return@intercept

                // The first non-null result ends the interceptor; if every suitable converter
                // returns null, the response continues untouched.
                for (registration in registrationsSuitableForCurrentType) {
                    // First supported charset from Accept-Charset wins; "*" or none keeps UTF-8.
                    var charset: Charset = Charsets.UTF_8
                    // Entries are ranked by quality, so for "utf-16;q=0.5, iso-8859-1" the
                    // iso-8859-1 entry (default quality 1.0) is checked first and chosen if
                    // supported.
                    val acceptedCharsets = parseHeaderValue(context.request.headers["Accept-Charset"])
                        .sortedByDescending { it.quality }
                    for (acceptedCharset in acceptedCharsets) {
                        val name = acceptedCharset.value
                        if (name == "*") break
                        // Names the JVM cannot load are skipped rather than failing the response.
                        if (Charset.isSupported(name)) {
                            charset = Charset.forName(name)
                            break
                        }
                    }
                    val decoded = registration.converter.deserialize(
                        charset,
                        typeInfo,
                        body
                    )
                    if (decoded != null) {
                        proceedWith(
                            HttpResponseContainer(
                                typeInfo,
                                decoded
                            )
                        )
                        return@intercept
                    }
                }
            }
        }

        override fun prepare(block: Config.() -> Unit): ContentNegotiation {
            val config = Config().apply(block)
            return ContentNegotiation(config.registrationList)
        }
    }

    class Config : Configuration {
        private val _registrations = mutableListOf<Registration>()
        val registrationList: List<Registration>
            get() = _registrations

        override fun <T: ContentConverter>register(
            contentType: ContentType,
            converter: T,
            configuration: T.() -> Unit
        ) {
            // Only a registration equal to plain application/json gets the broader JSON matcher,
            // so suffixed types like application/vnd.api+json also match; any other type is
            // matched through ExactTypeMatcher.
            val matcher = when (contentType) {
                ContentType.Application.Json -> JsonContentMatcher
                else -> ExactTypeMatcher(contentType)
            }
            // The converter's setup block runs before it is stored, so the converter is configured
            // before either pipeline can use it.
            converter.configuration()

            _registrations += Registration(converter, contentType, matcher)
        }

        class Registration(
            val converter: ContentConverter,
            val contentType: ContentType,
            val matcher: ContentTypeMatcher
        )
    }
}
