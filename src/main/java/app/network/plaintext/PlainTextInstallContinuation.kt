/*
 * Response pipeline step that decodes a raw byte channel body into a String through HttpPlainText
 * when the caller asked for a String. The suppression lets this file call library members that
 * Kotlin would otherwise hide.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.network.plaintext

import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.HttpPlainText
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.util.pipeline.PipelineContext
import io.ktor.utils.io.core.ByteReadPacket
import io.ktor.utils.io.ByteReadChannel

class PlainTextInstallContinuation(
    private val plugin: HttpPlainText
) {
    suspend operator fun invoke(pipeline: PipelineContext<Any, HttpClientCall>, container: HttpResponseContainer) {
        val (typeInfo, response) = container

        // Other target types or bodies pass through unchanged.
        if (typeInfo.type != String::class || response !is ByteReadChannel) return

        val body: ByteReadPacket = response.readRemaining()
        val result = plugin.read(pipeline.context, body)

        pipeline.proceedWith(HttpResponseContainer(typeInfo, result))
    }
}
