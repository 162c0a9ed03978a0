/*
 * Serializes a MultiBuffer as a single Base64 string primitive. Encoding flattens all chunks into
 * one array. Decoding re-splits the bytes using the default chunk size.
 */
package io.mpos.shared.util

import com.pelvinex.utils.decodeBase64
import com.pelvinex.utils.encodeBase64
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class MultiBufferDeserializer : KSerializer<MultiBuffer> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MultiBuffer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MultiBuffer {
        // The decoded bytes are re-chunked at the default size, so the original chunk layout is
        // not kept.
        return decoder.decodeString().decodeBase64().toMultiBuffer()
    }

    override fun serialize(encoder: Encoder, value: MultiBuffer) {
        encoder.encodeString(value.toByteArray().encodeBase64())
    }
}
