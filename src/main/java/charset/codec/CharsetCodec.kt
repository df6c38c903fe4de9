/*
 * Extends java.nio charset coders to work with ktor byte packets, decoding an input into a String
 * and encoding a character range into a packet or any output. Encoding fills the output chunk by
 * chunk with encodeImpl, then loops on encodeComplete to flush what the encoder still holds, and
 * returns the total bytes written.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")

package charset.codec

import io.ktor.utils.io.charsets.decode
import io.ktor.utils.io.charsets.encodeComplete
import io.ktor.utils.io.charsets.encodeImpl
import io.ktor.utils.io.core.ByteReadPacket as BytePacket
import io.ktor.utils.io.core.BytePacketBuilder as BytePacketWriter
import io.ktor.utils.io.core.Input as ByteInput
import io.ktor.utils.io.core.Output as ByteOutput
import io.ktor.utils.io.core.internal.prepareWriteHead as nextWriteChunk
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder

/**
 * Capacity is limit capped by the remaining bytes, with at least 16 for a non-packet input: limit
 * 100 and 4 remaining gives min(100, max(4, 16)) = 16.
 */
public fun CharsetDecoder.decodeToString(input: ByteInput, limit: Int): String = buildString(
    Math.min(limit.toLong(), if (input is BytePacket) input.remaining else Math.max(input.remaining, 16L)).toInt()
) {
    this@decodeToString.decode(input, this, limit)
}

public fun CharsetEncoder.encodeToPacket(input: CharSequence, start: Int, end: Int): BytePacket {
    val builder = BytePacketWriter()
    try {
        encodeToBuffer(builder, input, start, end)
        return builder.build()
    } catch (t: Throwable) {
        // The partly filled builder is closed before the error propagates.
        builder.close()
        throw t
    }
}

public inline fun CharsetEncoder.encodeToBuffer(buffer: ByteOutput, input: CharSequence, start: Int, end: Int): Int {
    // An empty or reversed range writes nothing, returns 0 and skips the flush as well.
    if (start >= end) return 0

    var chunk = buffer.nextWriteChunk(1, null)

    var inWindow = 0
    var currentIndex = start
    try {
        chunk@ do {
            val size = chunk.writeRemaining

            val count = encodeImpl(input, currentIndex, end, chunk)
            when (count) {
                in 0..Int.MAX_VALUE -> {
                    currentIndex += count
                }
                else -> error("Check failed.")
            }

            // Bytes written this pass are the drop in the chunk's writeRemaining.
            inWindow += size - (chunk.writeRemaining)
            val flag = when {
                currentIndex >= end -> 0
                // No progress with characters left asks for a chunk with at least 8 free bytes;
                // progress asks for at least 1.
                count == 0 -> 8
                else -> 1
            }

            if (flag <= 0) {
                break@chunk
            }

            chunk = buffer.nextWriteChunk(flag, chunk)
        } while (true)
    } finally {
        buffer.afterHeadWrite()
    }

    // flush whatever the encoder still holds
    chunk = buffer.nextWriteChunk(1, null)

    var afterLastWindow = 0
    var flag = 1

    try {
        suffix@ do {
            val size = chunk.writeRemaining
            // flag only grows until encodeComplete reports done, so the loop exits only then.
            flag = if (encodeComplete(chunk)) 0 else flag + 1

            afterLastWindow += size - (chunk.writeRemaining)
            if (flag <= 0) {
                break@suffix
            }

            chunk = buffer.nextWriteChunk(1, chunk)
        } while (true)
    } finally {
        buffer.afterHeadWrite()
    }

    // The result counts bytes from both the encoding and the flushing phase.
    return inWindow + afterLastWindow
}
