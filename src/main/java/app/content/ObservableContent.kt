/*
 * Wraps a Ktor OutgoingContent so its body is read as a single channel that reports progress to
 * progressListener, while length, type, headers and status come from the delegate. The body is
 * converted by kind: a byte array is wrapped, no content becomes an empty channel, and channel
 * content is read once. Writer content is pumped into a channel by a coroutine in callContext.
 * Protocol upgrades throw UnsupportedContentTypeException at construction.
 */
package app.content

import app.attrs.observable
import io.ktor.client.call.UnsupportedContentTypeException
import io.ktor.http.Headers
import io.ktor.http.content.OutgoingContent as b_2
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import kotlinx.coroutines.GlobalScope
import kotlin.coroutines.CoroutineContext

/**
 * The writer coroutine runs in callContext, and the same context is passed to observable.
 */
class ObservableContent(
    private val delegate: b_2,
    private val callContext: CoroutineContext,
    private val progressListener: suspend (Long, Long) -> Unit,
) : b_2.ReadChannelContent() {
    /**
     * Resolved once at construction, so every call to readFrom() wraps this same instance.
     */
    private val content: ByteReadChannel = when (delegate) {
        is b_2.ByteArrayContent -> ByteReadChannel(delegate.bytes())
        is b_2.NoContent -> ByteReadChannel.Empty
        is b_2.ReadChannelContent -> delegate.readFrom()
        is b_2.WriteChannelContent -> GlobalScope.writer(callContext, true) { delegate.writeTo(channel) }.channel
        is b_2.ProtocolUpgrade -> throw UnsupportedContentTypeException(delegate)
    }

    /**
     * A null length is passed unchanged to observable.
     */
    override val contentLength: Long? get() = delegate.contentLength
    override val contentType get() = delegate.contentType
    override val headers: Headers get() = delegate.headers
    override val status get() = delegate.status

    /**
     * Passes this object's contentLength, which always returns the delegate's contentLength.
     */
    override fun readFrom(): ByteReadChannel = content.observable(callContext, contentLength, progressListener)
}
