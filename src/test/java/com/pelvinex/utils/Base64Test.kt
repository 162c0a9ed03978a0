/*
 * Checks that the Base64 helpers round-trip text, pad their output, accept unpadded input and name
 * a bad character in the exception.
 */
package com.pelvinex.utils

import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class Base64Test {
    @Test
    fun encodesPadsAndDecodes() {
        val bytes = "Many hands make light work.".toByteArray()
        assertEquals("TWFueSBoYW5kcyBtYWtlIGxpZ2h0IHdvcmsu", bytes.encodeBase64())
        assertContentEquals(bytes, bytes.encodeBase64().decodeBase64())
        // One byte gives two data characters and two '=' pads, while two bytes give three and one.
        assertEquals("QQ==", "A".toByteArray().encodeBase64())
        assertEquals("QUI=", "AB".toByteArray().encodeBase64())
        assertContentEquals("AB".toByteArray(), "QUI".decodeBase64())
        val bad = assertFailsWith<Base64DecodingException> { "QU*=".decodeBase64() }
        assertEquals("Bad character '*'", bad.message)
    }
}
