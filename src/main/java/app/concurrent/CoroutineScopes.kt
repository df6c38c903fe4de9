/*
 * Holds shared coroutine dispatchers under several alias names: every io-style name and background
 * resolve to Dispatchers.IO, and the default names resolve to Dispatchers.Default.
 */
package app.concurrent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object CoroutineScopes {
    /**
     * This is also Dispatchers.IO, so background work shares the IO pool with io().
     */
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * The same two pools under the names their callers use; default work runs on Dispatchers.Default.
     */
    val io: CoroutineDispatcher get() = ioDispatcher
    val ioScope: CoroutineDispatcher get() = ioDispatcher
    val ioContext: CoroutineDispatcher get() = ioDispatcher
    val background: CoroutineDispatcher get() = backgroundDispatcher
    val default: CoroutineDispatcher = Dispatchers.Default
    val defaultScope: CoroutineDispatcher get() = default
    val defaultDispatcher: CoroutineDispatcher get() = default

    @JvmStatic
    fun io(): CoroutineDispatcher = ioDispatcher

    @JvmStatic
    fun background(): CoroutineDispatcher = backgroundDispatcher
}
