package com.pelvinex.utils

/**
 * Extended methods for [ByteArray] and [String] for Base64 encoding and decoding.
 */

fun ByteArray.encodeBase64() = Base64Encoder.encode(this)
/**
 * Accepts unpadded input; throws Base64DecodingException on characters outside the alphabet.
 */
fun String.decodeBase64() = Base64Encoder.decode(this)
