/*
 * Wraps a downstream collector so each value is passed through the mapper before being forwarded
 * to it.
 */
package com.pelvinex.utils

import kotlinx.coroutines.flow.FlowCollector

internal class MapCollector<T, M>(
    private val downstream: FlowCollector<M>,
    private val mapper: (T) -> M
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(mapper(value))
    }
}
