/*
 * Checks that PreciseBigDecimalSerializer decodes a long bare JSON number without losing digits.
 */
package com.pelvinex.utils

import java.math.BigDecimal
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.serialization.json.Json

class PreciseBigDecimalSerializerTest {
    @Test
    fun keepsEveryDigitAndWritesPlainString() {
        val long = "12345678901234567890.123456789012345678"
        assertEquals(BigDecimal(long), Json.decodeFromString(PreciseBigDecimalSerializer(), long))
        // Scientific 1E+3 is written out plainly as 1000, inside quotes.
        assertEquals("\"1000\"", Json.encodeToString(PreciseBigDecimalSerializer(), BigDecimal("1E+3")))
    }
}
