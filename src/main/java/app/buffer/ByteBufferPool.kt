/*
 * Contract for handing out byte buffers of a requested size and taking them back.
 */
package app.buffer

import java.nio.ByteBuffer

interface ByteBufferPool {

    fun acquire(size: Int): ByteBuffer

    fun release(instance: ByteBuffer)
}
