package net.misarex.bridge

import ib.B_2
import ib.y_2
import io.ktor.utils.io.jvm.javaio.b
import vb.g
import vb.t_2

/**
 * Request body that streams the channel returned by [channelProvider] into the sink.
 *
 * @param contentLength The body length, or null when it is unknown (reported as -1)
 * @param channelProvider A function which is called each time the body is written
 */
class ChannelRequestBody(
    private val contentLength: Long?,
    private val channelProvider: () -> io.ktor.utils.io.f_2,
) : B_2() {
    override fun a(): Long = contentLength ?: -1L

    override fun b(): y_2? = null

    override fun c(sink: vb.f_2) {
        // A new channel is taken on every write, so the body can be written repeatedly; each
        // source is closed after copying.
        channelProvider().b().g().use { source ->
            (sink as t_2).d(source)
        }
    }
}
