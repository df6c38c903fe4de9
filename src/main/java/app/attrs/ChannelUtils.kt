/*
 * Copies a byte channel into a new one from a GlobalScope writer coroutine, reporting the running
 * byte total to listener after each chunk and passing upstream's close cause on to the copy.
 */
package app.attrs

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.close
import io.ktor.utils.io.pool.ByteArrayPool
import io.ktor.utils.io.writer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.GlobalScope

/**
 * チャネルの内容を新しいチャネルへ転送し、転送済みバイト数を listener に通知する。
 */
fun ByteReadChannel.observable(
    context: CoroutineContext,
    maxCount: Long?,
    listener: suspend (transferCount: Long, maxCount: Long) -> Unit,
): ByteReadChannel {
    val upstream = this
    return GlobalScope.writer(context, autoFlush = true) {
        val pool = ByteArrayPool
        val buf = pool.borrow()
        try {
            // A null maxCount reaches listener as -1.
            val max = maxCount ?: -1L
            var transferred = 0L
            while (!upstream.isClosedForRead) {
                val c = upstream.readAvailable(buf, 0, buf.size)
                channel.writeFully(buf, 0, c)
                transferred += c
                listener(transferred, max)
            }
            val closedCause = upstream.closedCause
            channel.close(closedCause)
            // With no error and nothing copied, listener still gets (0, max), so it always hears
            // at least one report.
            if (closedCause == null && transferred == 0L) {
                listener(transferred, max)
            }
        } finally {
            pool.recycle(buf)
        }
    }.channel
}
