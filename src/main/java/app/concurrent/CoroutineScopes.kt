package app.concurrent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object CoroutineScopes {
    /**
     * Both getters return Dispatchers.IO, so background and io work share one pool.
     */
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun io(): CoroutineDispatcher = ioDispatcher

    @JvmStatic
    fun background(): CoroutineDispatcher = backgroundDispatcher
}
