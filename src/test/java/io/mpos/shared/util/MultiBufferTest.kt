/*
 * Checks MultiBuffer, a list of byte chunks plus a count of valid bytes. Copies and digests cover
 * only those valid bytes, a ByteArray splits into zero-padded chunks, and MultiBufferDeserializer
 * writes and reads the buffer as a Base64 JSON string.
 */
package io.mpos.shared.util

import com.pelvinex.utils.encodeBase64
import java.security.MessageDigest
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertSame
import kotlinx.serialization.json.Json

class MultiBufferTest {
    private val bytes = ByteArray(10) { (it + 1).toByte() }

    @Test
    fun copiesAndDigestsItsValidBytes() {
        // Three 4-byte chunks give 12 bytes of storage, and size 10 marks the last two zeros as
        // padding.
        val buffer = MultiBuffer(listOf(bytes.copyOfRange(0, 4), bytes.copyOfRange(4, 8), byteArrayOf(9, 10, 0, 0)), 10)
        assertContentEquals(bytes, buffer.toByteArray())
        // Range 2 until 7 crosses a chunk boundary: 3, 4 come from the first chunk and 5, 6, 7
        // from the second.
        assertContentEquals(byteArrayOf(3, 4, 5, 6, 7), buffer.copyOfRange(2, 7))
        assertContentEquals(
            MessageDigest.getInstance("SHA-256").digest(bytes),
            buffer.digest(MessageDigest.getInstance("SHA-256"))
        )
        assertContentEquals(ByteArray(0), MultiBuffer.EMPTY.toByteArray())
        // Chunks of 4 and 3 bytes are refused even though they add up to the stated size 7.
        assertFailsWith<IllegalArgumentException> { MultiBuffer(listOf(ByteArray(4), ByteArray(3)), 7) }
    }

    @Test
    fun splitsIntoZeroPaddedBuffers() {
        // Ten bytes in chunks of four need three chunks, and the last one holds 9, 10 and two zero
        // bytes.
        val buffers = bytes.split(4)
        assertEquals(3, buffers.size)
        assertContentEquals(byteArrayOf(9, 10, 0, 0), buffers[2])
        val multiBuffer = bytes.toMultiBuffer(4)
        assertEquals(10, multiBuffer.size)
        assertContentEquals(bytes, multiBuffer.toByteArray())
        assertSame(MultiBuffer.EMPTY, ByteArray(0).toMultiBuffer())
    }

    @Test
    fun writesAndReadsBase64Json() {
        // Only the ten valid bytes are encoded, not the padding.
        val json = Json.encodeToString(MultiBufferDeserializer(), bytes.toMultiBuffer(4))
        assertEquals("\"${bytes.encodeBase64()}\"", json)
        val read = Json.decodeFromString(MultiBufferDeserializer(), json)
        assertEquals(10, read.size)
        assertContentEquals(bytes, read.toByteArray())
    }
}
