/*
 * Checks that BackendDeserializeOnlyDateFormat reads date-only, date-time and offset strings as
 * UTC, writes a Date as a zoneless UTC date-time, and rejects a dotted day-first date.
 */
package com.pelvinex.utils

import java.text.ParseException
import java.time.Instant
import java.util.Date
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class BackendDeserializeOnlyDateFormatTest {
    private val format = BackendDeserializeOnlyDateFormat()

    @Test
    fun readsBackendDatesAsUtcAndKeepsAZone() {
        assertEquals(Instant.parse("2024-03-01T00:00:00Z"), format.parse("2024-03-01").toInstant())
        assertEquals(Instant.parse("2024-03-01T12:34:56Z"), format.parse("2024-03-01 12:34:56").toInstant())
        // The +0200 offset is applied, so 12:34:56 two hours east of UTC becomes 10:34:56Z.
        assertEquals(Instant.parse("2024-03-01T10:34:56Z"), format.parse("2024-03-01 12:34:56+0200").toInstant())
        assertEquals("2024-03-01 12:34:56", format.format(Date.from(Instant.parse("2024-03-01T12:34:56Z"))))
        assertFailsWith<ParseException> { format.parse("01.03.2024") }
    }
}
