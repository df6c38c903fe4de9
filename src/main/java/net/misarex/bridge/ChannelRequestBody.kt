package net.misarex.bridge

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * Request body that streams the channel returned by [channelProvider] into the sink.
 *
 * @param contentLength The body length, or null when it is unknown (reported as -1)
 * @param channelProvider A function which is called each time the body is written
 */
class ChannelRequestBody(
    private val contentLength: Long?,
    private val channelProvider: () -> ByteReadChannel,
) : RequestBody() {
    override fun contentLength(): Long = contentLength ?: -1L

    override fun contentType(): MediaType? = null

    override fun writeTo(sink: BufferedSink) {
        // A new channel is taken on every write, so the body can be written repeatedly; each
        // source is closed after copying.
        channelProvider().toInputStream().source().use { source ->
            sink.writeAll(source)
        }
    }
}
