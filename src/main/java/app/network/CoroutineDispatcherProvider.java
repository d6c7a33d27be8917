package app.network;

import app.network.contract.CoroutinesContext;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;

/**
 * Supplies the UI dispatcher for main and the IO dispatcher for io.
 */
public final class CoroutineDispatcherProvider implements CoroutinesContext {
    @Override
    public CoroutineContext main() {
        return Dispatchers.getMain();
    }

    @Override
    public CoroutineContext io() {
        return Dispatchers.getIO();
    }
}
