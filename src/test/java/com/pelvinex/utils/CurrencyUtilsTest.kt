/*
 * Checks lookups by alphabetic code: EUR gives number 978 and exponent 2, JPY gives exponent 0,
 * and an unknown code gives null for both.
 */
package com.pelvinex.utils

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class CurrencyUtilsTest {
    @Test
    fun looksUpKnownCodesAndNotUnknownOnes() {
        assertEquals(978, isoNumberByIsoCode("EUR"))
        assertEquals(2, exponentByIsoCode("EUR"))
        assertEquals(0, exponentByIsoCode("JPY"))
        assertNull(isoNumberByIsoCode("XXX"))
        assertNull(exponentByIsoCode("XXX"))
    }
}
