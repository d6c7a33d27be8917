/*
 * Kotlin Function0 that asks ownerProducer for a ViewModelStoreOwner on every call and returns its
 * ViewModelStore, so the store is looked up only when the view model lazy invokes it.
 */
package app.livestatus.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0<? extends ViewModelStoreOwner> ownerProducer;

    @Override
    public ViewModelStore invoke() {
        return this.ownerProducer.invoke().getViewModelStore();
    }

    public ViewModelStoreSupplier(Function0<? extends ViewModelStoreOwner> ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
