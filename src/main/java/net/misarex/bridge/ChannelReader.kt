package net.misarex.bridge

import L4.d_2
import io.ktor.utils.io.t_2
import java.net.SocketTimeoutException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive
import util.DimensionUtil
import vb.g_2

/**
 * Copies bytes from [channel] into the writer's channel until the source is closed,
 * exhausted or [context] is no longer active. The source is closed afterwards.
 */
internal class ChannelReader(
    private val channel: g_2,
    private val context: CoroutineContext,
    private val timeout: d_2,
) {
    /**
     * The source is closed by use even when the copy throws or the coroutine is cancelled.
     */
    suspend fun read(writer: t_2) {
        channel.use {
            var count = 0
            // count starts at 0 so the first read always runs; a negative count ends the loop.
            while (channel.isOpen && context.isActive && count >= 0) {
                writer.a().b(1) { buffer ->
                    count = try {
                        channel.read(buffer)
                    } catch (e: SocketTimeoutException) {
                        // Only socket timeouts are converted using timeout; other exceptions
                        // propagate unchanged.
                        throw DimensionUtil.toTimeoutException(
                            timeout,
                            e
                        )
                    }
                }
            }
        }
    }
}
