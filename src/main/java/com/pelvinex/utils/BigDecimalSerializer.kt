/*
 * Writes BigDecimal values as strings rounded half-up to two decimal places and reads them back
 * from string content without rounding, using the JSON element API when the codec is JSON and
 * plain strings otherwise.
 */
package com.pelvinex.utils

import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

class BigDecimalSerializer: KSerializer<BigDecimal> {
  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor("BigDecimal", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder): BigDecimal {
    return when (decoder) {
      is JsonDecoder -> BigDecimal(decoder.decodeJsonElement().jsonPrimitive.content)
      else -> BigDecimal(decoder.decodeString())
    }
  }

  override fun serialize(encoder: Encoder, value: BigDecimal) {
    // For example 1.005 becomes "1.01" and 5 becomes "5.00".
    val stringValue = value.setScale(2, RoundingMode.HALF_UP).toString()
    when (encoder) {
      is JsonEncoder -> encoder.encodeJsonElement(JsonPrimitive(stringValue))
      else -> encoder.encodeString(stringValue)
    }
  }
}
