// SafeCollector is internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

/**
 * Base [Flow] that runs collection through a [SafeCollector].
 */
public abstract class AbstractFlow<T> : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        // The cast fails with ClassCastException for any subclass that is not a BlockFlow.
        try {
            (this as BlockFlow<T>).block.invoke(safeCollector)
        } finally {
            // Runs even when the block throws, so intercepted state is released on every exit.
            safeCollector.releaseIntercepted()
        }
    }
}

/**
 * A [Flow] whose collection runs [block].
 */
public class BlockFlow<T>(public val block: suspend FlowCollector<T>.() -> Unit) : AbstractFlow<T>()
