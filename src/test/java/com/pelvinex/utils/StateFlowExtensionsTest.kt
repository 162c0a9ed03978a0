/*
 * Checks that StateFlow.map, run in a scope, holds the mapped value as soon as it returns and then
 * follows changes to the source.
 */
package com.pelvinex.utils

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

class StateFlowExtensionsTest {
    @Test
    fun holdsMappedValueAtOnceAndFollowsTheSource() {
        val scope = CoroutineScope(Dispatchers.Default)
        val source = MutableStateFlow(1)
        val mapped = source.map(scope) { "n$it" }
        assertEquals("n1", mapped.value)
        source.value = 2
        // The test waits up to five seconds for "n2" instead of reading value straight after the
        // write.
        runBlocking { withTimeout(5_000) { mapped.first { it == "n2" } } }
        // Cancelling the scope ends any work launched in it.
        scope.cancel()
    }
}
