/*
 * Checks that BigDecimalSerializer reads a number given either as a JSON string or as a bare
 * number, and writes it as a string.
 */
package com.pelvinex.utils

import java.math.BigDecimal
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.serialization.json.Json

class BigDecimalSerializerTest {
    @Test
    fun readsQuotedAndBareNumbersAndWritesTwoDecimalsHalfUp() {
        assertEquals(BigDecimal("12.34"), Json.decodeFromString(BigDecimalSerializer(), "\"12.34\""))
        assertEquals(BigDecimal("12.34"), Json.decodeFromString(BigDecimalSerializer(), "12.34"))
        // 1.005 rounds half-up to two decimals, giving 1.01.
        assertEquals("\"1.01\"", Json.encodeToString(BigDecimalSerializer(), BigDecimal("1.005")))
    }
}
