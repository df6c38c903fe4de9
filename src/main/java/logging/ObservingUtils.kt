/*
 * Splits an outgoing body so its bytes reach the given channel while the returned content can
 * still deliver them. Byte-array bodies are written whole and returned unchanged. Channel-backed
 * bodies are copied with copyToBoth into the channel and into a fresh ByteChannel, and that
 * ByteChannel is wrapped in LoggedContent. Any other kind only closes the channel.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package logging

import io.ktor.client.plugins.logging.LoggedContent as ObservingOutgoingContent
import io.ktor.http.content.OutgoingContent
import io.ktor.util.copyToBoth
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.close
import io.ktor.utils.io.writeFully
import io.ktor.utils.io.writer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

suspend fun observe(content: OutgoingContent, channel: ByteWriteChannel): OutgoingContent {
    when (content) {
        is OutgoingContent.ByteArrayContent -> {
            channel.writeFully(content.bytes())
            // Closing marks the end of data for whoever reads the channel.
            channel.close()
            return content
        }
        is OutgoingContent.ReadChannelContent -> {
            val responseChannel = ByteChannel()
            content.readFrom().copyToBoth(channel, responseChannel)
            return ObservingOutgoingContent(content, responseChannel)
        }
        is OutgoingContent.WriteChannelContent -> {
            val responseChannel = ByteChannel()
            // writeTo needs a channel to write into, so a writer coroutine on Dispatchers.IO
            // supplies one, and its readable side is then copied to both targets.
            GlobalScope
                .writer(Dispatchers.IO, autoFlush = false) {
                    content.writeTo(this@writer.channel)
                }.channel
                .copyToBoth(channel, responseChannel)
            return ObservingOutgoingContent(content, responseChannel)
        }
        else -> {
            channel.close()
            return content
        }
    }
}
