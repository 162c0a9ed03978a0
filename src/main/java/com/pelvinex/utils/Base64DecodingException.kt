package com.pelvinex.utils

/**
 * Thrown when a string to decode holds a character outside the Base64 alphabet.
 */
class Base64DecodingException(message: String) : IllegalArgumentException(message)
