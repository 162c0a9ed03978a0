/*
 * Splits byte arrays into fixed-size chunks and builds MultiBuffer instances from them. The
 * logical size is passed separately so that the zero padding in the last chunk is excluded.
 */
@file:JvmName("MultiBufferDeserializerKt")

package io.mpos.shared.util

import kotlin.math.min

private const val DEFAULT_SINGLE_BUFFER_SIZE = 32768

fun ByteArray.split(
    singleBufferSize: Int = DEFAULT_SINGLE_BUFFER_SIZE
): List<ByteArray> {
    // Uses ceiling division, so 70000 bytes with 32768-byte chunks gives 3 buffers.
    val numberOfBuffers =
        if(this.size % singleBufferSize == 0)
            this.size / singleBufferSize
        else this.size / singleBufferSize + 1

    val listOfBuffers =
        generateSequence { ByteArray(singleBufferSize) }
            .take(numberOfBuffers).toList()

    var position = 0
    for (i in listOfBuffers.indices) {
        // The last chunk gets only the remaining bytes, 4464 in the 70000-byte example, and its
        // tail stays zero.
        System.arraycopy(
            this,
            position,
            listOfBuffers[i],
            0,
            min(
                singleBufferSize, remainingBytesInSourceArray(this, position)
            )
        )
        position += singleBufferSize
    }
    return listOfBuffers
}

fun List<ByteArray>.toMultiBuffer(size: Int): MultiBuffer {
    // An empty list yields EMPTY and ignores the size argument.
    if (this.isEmpty()) {
        return MultiBuffer.EMPTY
    }

    require(this.all { it.size == this.first().size }) { "All buffers must be the same size" }

    return MultiBuffer(this, size)
}

/**
 * Splits a ByteArray into ByteArray buffers of equal lengths and wraps them in a MultiBuffer.
 * @param singleBufferSize size of each buffer
 * @return MultiBuffer
 */
fun ByteArray.toMultiBuffer(singleBufferSize: Int = DEFAULT_SINGLE_BUFFER_SIZE): MultiBuffer =
    this.split(singleBufferSize).toMultiBuffer(this.size)

private fun remainingBytesInSourceArray(source: ByteArray, sourceArrayPosition: Int): Int {
    return source.size - sourceArrayPosition
}
