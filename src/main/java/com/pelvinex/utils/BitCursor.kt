/*
 * Yields consecutive fixed-width bit groups from a byte array, most significant bit first,
 * zero-filling past the end.
 */
package com.pelvinex.utils

import kotlin.math.sign

/**
 * A forward-only bit cursor for byte arrays.
 */
internal class BitCursor(private val bytes: ByteArray, private val bits: Int) :
  Iterator<Int> {
  private val mask = (1 shl bits) - 1
  private var n = 0

  override fun hasNext() = n < bytes.size * 8

  override fun next(): Int {
    // With width 6 at n=6, o is -4: the first byte shifts left 4, the next shifts right 4, and the
    // mask keeps six bits.
    val o = ((n + 8) / 8) * 8 - (n + bits)
    val x: Int = bytes[n / 8].toInt() and 0xFF shift o
    val y: Int =
      if (o < 0 && n / 8 + 1 < bytes.size)
        bytes[n / 8 + 1].toInt() and 0xFF shift o + 8; else 0
    n += bits
    return ((x or y) and mask)
  }

  private infix fun Int.shift(amount: Int): Int {
    return when (amount.sign) {
      -1 -> shl(-amount)
      0 -> this
      1 -> shr(amount)
      else -> Int.MIN_VALUE
    }
  }
}
