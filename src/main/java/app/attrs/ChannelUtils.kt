package app.attrs

import io.ktor.utils.io.a
import io.ktor.utils.io.f_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.GlobalScope

/**
 * チャネルの内容を新しいチャネルへ転送し、転送済みバイト数を listener に通知する。
 */
fun f_2.observable(
    context: CoroutineContext,
    maxCount: Long?,
    listener: suspend (transferCount: Long, maxCount: Long) -> Unit,
): f_2 {
    val upstream = this
    return GlobalScope.a(context, autoFlush = true) {
        val pool = d5.a_2.a()
        val buf = pool.z()
        try {
            // A null maxCount reaches the listener as -1.
            val max = maxCount ?: -1L
            var transferred = 0L
            while (!upstream.o()) {
                val c = upstream.k(buf, 0, buf.size)
                a().n(buf, 0, c)
                // Running total. For example, counts 4096 then 100 report 4096, then 4196.
                transferred += c
                listener(transferred, max)
            }
            val closedCause = upstream.g()
            a().e(closedCause)
            // An empty stream that closes without a cause still reports once, as (0, max).
            if (closedCause == null && transferred == 0L) {
                listener(transferred, max)
            }
        } finally {
            // The buffer returns to the pool even when the loop or listener throws.
            pool.m0(buf)
        }
    }.a()
}
