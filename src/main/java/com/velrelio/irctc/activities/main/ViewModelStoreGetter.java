/*
 * Returns the wrapped activity's ViewModelStore as a zero-argument Kotlin function, so a
 * ViewModelLazy such as the one in SplashActivity keeps its view model in that activity's store.
 */
package com.velrelio.irctc.activities.main;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreGetter extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    public ViewModelStoreGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }
}
