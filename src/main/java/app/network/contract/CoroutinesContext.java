package app.network.contract;

import kotlin.coroutines.CoroutineContext;

/**
 * The contexts coroutines run in: main for the UI, io for network and database work.
 */
public interface CoroutinesContext {
    /**
     * Context for work that touches views.
     */
    CoroutineContext main();

    /**
     * Context for blocking network and database calls, off the UI thread.
     */
    CoroutineContext io();
}
