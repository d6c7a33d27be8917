package app.flow

import app.flow.internal.SafeCollector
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
