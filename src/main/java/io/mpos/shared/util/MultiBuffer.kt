/*
 * Presents several equal-sized byte arrays as one logical byte sequence of a given length. Ranges
 * can be copied out and the bytes hashed without first joining the chunks. The construction rules
 * fix the chunk size used to locate bytes.
 */
package io.mpos.shared.util

import java.security.MessageDigest

class MultiBuffer(private val buffers: List<ByteArray>, val size: Int) {
    private val bufferSize: Int

    /**
     * The first buffer fixes the chunk size. An empty list is only allowed together with a zero
     * size, which also keeps bufferSize at zero.
     */
    init {
        if (buffers.isNotEmpty()) {
            bufferSize = buffers[0].size
            require(buffers.all { it.size == bufferSize }) {
                "All of the buffers should have the same size"
            }
        } else {
            require(size == 0) { "buffers are empty, the size must be zero" }
            bufferSize = 0
        }
    }

    fun toByteArray(): ByteArray = copyOfRange()

    fun copyOfRange(offset: Int = 0, to: Int = size): ByteArray {
        require(to <= size)
        // Returning early when size is zero avoids the division by a zero bufferSize below.
        if (size == 0) return ByteArray(0)

        val result = ByteArray(to - offset)
        var resultIndex = 0

        // With bufferSize 4 and offset 6, copying starts in buffer 1 at index 2.
        var bufferIndex = offset / bufferSize
        var rangeOffset = offset % bufferSize

        do {
            val buffer = buffers[bufferIndex]
            // Each pass copies whichever is smaller, the bytes still needed or the bytes left in
            // the current chunk. Later chunks are then read from their start.
            val bytesToCopy = (result.size - resultIndex).coerceAtMost(bufferSize - rangeOffset)
            buffer.copyInto(
                destination = result,
                destinationOffset = resultIndex,
                startIndex = rangeOffset,
                endIndex = rangeOffset + bytesToCopy
            )
            resultIndex += bytesToCopy
            bufferIndex++
            rangeOffset = 0
        } while (resultIndex < result.size)

        return result
    }

    fun digest(digest: MessageDigest): ByteArray {

        buffers.forEachIndexed() { index, buffer ->
            // Only the last buffer may be partially filled
            val length = if (index < buffers.size - 1) buffer.size else
                size - ((buffers.size - 1) * bufferSize)
            // With three 4-byte buffers and size 10, the last buffer contributes 10 - 2*4 = 2
            // bytes, so padding past size is not hashed.
            digest.update(buffer, 0, length)
        }
        return digest.digest()
    }

    companion object {
        val EMPTY = MultiBuffer(emptyList(), 0)

        @JvmStatic
        fun wrap(bytes: ByteArray) = MultiBuffer(listOf(bytes), bytes.size)
    }
}
