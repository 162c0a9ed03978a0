/*
 * Derives a StateFlow from another by mapping each value, started eagerly in the given scope and
 * seeded with the mapper applied to the current value.
 */
package com.pelvinex.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

fun <T, M> StateFlow<T>.map(
    coroutineScope: CoroutineScope,
    mapper: (T) -> M
) = object : Flow<M> {
    override suspend fun collect(collector: FlowCollector<M>) {
        this@map.collect(MapCollector(collector, mapper))
    }
}.stateIn(coroutineScope, SharingStarted.Eagerly, mapper(value))
