package app.network;

import app.network.contract.CoroutinesContext;

import f.a.j0;

import kotlin.coroutines.CoroutineContext;

/**
 * Supplies the UI dispatcher for main and the dispatcher from j0.a for io.
 */
public final class CoroutineDispatcherProvider implements CoroutinesContext {
    @Override
    public CoroutineContext main() {
        return j0.b_3;
    }

    @Override
    public CoroutineContext io() {
        return j0.a();
    }
}
