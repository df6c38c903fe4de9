package net.misarex.bridge

import io.ktor.client.plugins.SocketTimeoutException
import io.ktor.client.request.HttpRequestData
import io.ktor.utils.io.WriterScope
import java.net.SocketTimeoutException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive
import okio.BufferedSource

/**
 * Copies bytes from [channel] into the writer's channel until the source is closed,
 * exhausted or [context] is no longer active. The source is closed afterwards.
 */
internal class ChannelReader(
    private val channel: BufferedSource,
    private val context: CoroutineContext,
    private val timeout: HttpRequestData,
) {
    /**
     * The source is closed by use even when the copy throws or the coroutine is cancelled.
     */
    suspend fun read(writer: WriterScope) {
        channel.use {
            var count = 0
            // count starts at 0 so the first read always runs; a negative count ends the loop.
            while (channel.isOpen && context.isActive && count >= 0) {
                writer.channel.write(1) { buffer ->
                    count = try {
                        channel.read(buffer)
                    } catch (e: SocketTimeoutException) {
                        // Only socket timeouts are converted using timeout; other exceptions
                        // propagate unchanged.
                        throw SocketTimeoutException(
                            timeout,
                            e
                        )
                    }
                }
            }
        }
    }
}
