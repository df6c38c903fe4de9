/*
 * Allocates a new heap buffer on every acquire, and release keeps nothing, so buffers are never
 * reused.
 */
package app.buffer

import java.nio.ByteBuffer

object HeapBufferPool : ByteBufferPool {

    override fun acquire(size: Int): ByteBuffer {
        val buffer = ByteBuffer.allocate(size)
        return buffer
    }

    override fun release(instance: ByteBuffer) {
        // do nothing
    }
}
