/*
 * Copies a byte range between two buffers by absolute offsets, leaving each buffer's own position
 * and limit as they were.
 */
package app.buffer

import java.nio.ByteBuffer
import java.nio.ByteOrder

object ByteBufferUtil {

    val emptyBuffer: ByteBuffer = ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN)

    fun copyBytes(
        sourceBuffer: ByteBuffer,
        destination: ByteBuffer,
        sourceOffset: Int,
        length: Int,
        destinationOffset: Int
    ) {
        // Writable heap buffers are copied straight between their backing arrays, and arrayOffset
        // shifts each offset for sliced buffers.
        if (sourceBuffer.hasArray() && destination.hasArray() && !sourceBuffer.isReadOnly && !destination.isReadOnly) {
            System.arraycopy(
                sourceBuffer.array(),
                sourceBuffer.arrayOffset() + sourceOffset,
                destination.array(),
                destination.arrayOffset() + destinationOffset,
                length
            )
        } else {
            // Duplicates get their own position and limit, so the callers' buffers are not moved.
            // For example, offset 4 and length 8 read bytes 4 to 11.
            val own = sourceBuffer.duplicate()
            own.position(sourceOffset)
            own.limit(sourceOffset + length)

            val dup = destination.duplicate()
            dup.position(destinationOffset)
            dup.put(own)
        }
    }
}
