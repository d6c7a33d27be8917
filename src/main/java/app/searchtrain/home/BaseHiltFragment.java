/*
 * Lazily creates one component manager per fragment and wraps the fragment's context and layout
 * inflater so lookups resolve through that component. Members are injected on the first attach.
 * Both onAttach overloads run the same order: build the context wrapper, then inject. The default
 * view model factory is routed through Hilt's fragment factory, so view models created from this
 * fragment can receive injected dependencies.
 */
package app.searchtrain.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.ui.stations.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for SearchTrainFragment: wraps the fragment context so views and lookups resolve
 * through the fragment's component, and injects once on attach.
 */
public abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once from the first non-null host context and then reused; onAttach checks later
     * attaches against the Activity inside it.
     */
    public ContextWrapper contextWrapper;

    /**
     * Guards inject so fields are filled only once, even though both onAttach overloads call it.
     */
    public boolean injected;

    /**
     * Volatile so the double-checked lock in generatedComponent publishes a fully built manager to
     * other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock;

    public BaseHiltFragment(){
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Context wrappedContext = this.contextWrapper;
        boolean sameContext;
        // With no wrapper yet this is the first attach and any activity passes; otherwise the
        // wrapper is unwrapped until an Activity or a non-wrapper context is reached, then
        // compared by identity with the new activity.
        if (wrappedContext != null) {
            // Unwrap down to the Activity the existing wrapper was built on
            for(; wrappedContext instanceof ContextWrapper && !(wrappedContext instanceof Activity); wrappedContext = ((ContextWrapper)wrappedContext).getBaseContext()) {
            }

            sameContext = wrappedContext == activity;
        } else {
            sameContext = true;
        }

        // A fragment re-attached to a different Activity fails here, because the cached wrapper
        // still wraps the old one.
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public void inject() {
        // The flag is set before the injector runs, so a re-entrant call during injection does not
        // inject twice.
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector)this.generatedComponent();
            // This cast throws for any subclass other than SearchTrainFragment.
            SearchTrainFragment fragment = (SearchTrainFragment)this;
            injector.injectFragment(fragment);
        }

    }

    @Override
    public Context getContext() {
        // Returns null only before any wrapper exists; once built, the wrapper is returned even if
        // the host context is gone.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        } else {
            this.initContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.inject();
    }
}
