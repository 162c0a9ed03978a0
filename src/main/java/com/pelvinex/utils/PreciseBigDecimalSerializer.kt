/*
 * Converts BigDecimal values to and from text without losing digits or scale. Serializing writes
 * the plain decimal string, and deserializing builds the number from the literal text, reading
 * JSON elements directly and using decodeString for other formats.
 */
package com.pelvinex.utils

import java.math.BigDecimal
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

class PreciseBigDecimalSerializer : KSerializer<BigDecimal> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PreciseBigDecimal", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): BigDecimal {
        // Reading the JSON primitive's content takes its literal text whether or not it was
        // quoted, so "1.50" and 1.50 both give 1.50.
        return if (decoder is JsonDecoder) {
            // Directly handle the unquoted decimal as plain text
            BigDecimal(decoder.decodeJsonElement().jsonPrimitive.content)
        } else {
            // Handle other encoded formats
            BigDecimal(decoder.decodeString())
        }
    }

    override fun serialize(encoder: Encoder, value: BigDecimal) {
        // Ensure no rounding or scientific notation when serializing
        val plainString = value.toPlainString()
        // The value is written as a string, so JSON output is quoted, for example "1000" for 1E+3.
        encoder.encodeString(plainString)
    }
}
