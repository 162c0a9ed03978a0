/*
 * Encodes bytes by pulling 6-bit groups from a BitCursor and mapping each to the alphabet, padding
 * with '=' to a multiple of four characters; decoding reads four characters at a time into a
 * 24-bit value and unpacks up to three bytes, capped by a length taken from the unpadded text.
 */
package com.pelvinex.utils

internal object Base64Encoder {

  private val encode = (('A'..'Z') + ('a'..'z') + ('0'..'9') + '+' + '/').toCharArray()
  private val pad = arrayOf("", "=", "==", "===")

  /**
   * Base64 encode the given byte array in a string.
   */
  fun encode(bytes: ByteArray, padded: Boolean = true): String {
    val encoded = StringBuilder(4 * ((bytes.size + 2) / 3))
    val cursor = BitCursor(bytes, 6)
    cursor.forEach { encoded.append(encode[it]) }
    if (padded) {
      // One input byte yields two characters against an expected four, so pad[2] adds "==".
      encoded.append(pad[((4 * ((bytes.size + 2) / 3)) - encoded.length)])
    }

    return encoded.toString()
  }

  /**
   * Base64 decode the given string in a byte array.
   */
  fun decode(string: String): ByteArray {
    // "TWE=" trims to three characters, which is 18 bits, so two bytes.
    val decoded = ByteArray((string.trimEnd('=').length * 6) / 8)
    var n = 0

    string.chunked(4).forEach {
      val s = if (it.length != 4) it + pad[4 - it.length] else it
      val n3 =
        (decode(s[0]) shl 18) or (decode(s[1]) shl 12) or (decode(s[2]) shl 6) or
              (decode(s[3]))
      decoded[n++] = ((n3 shr 16) and 0xFF).toByte()
      if (n < decoded.size) decoded[n++] = ((n3 shr 8) and 0xFF).toByte()
      if (n < decoded.size) decoded[n++] = ((n3) and 0xFF).toByte()
    }

    return decoded
  }

  private fun decode(c: Char) =
    when (c) {
      in 'A'..'Z' -> c - 'A'
      in 'a'..'z' -> 26 + (c - 'a')
      in '0'..'9' -> 52 + (c - '0')
      '+' -> 62
      '/' -> 63
      '=' -> 0
      else -> throw Base64DecodingException("Bad character '$c'")
    }
}
