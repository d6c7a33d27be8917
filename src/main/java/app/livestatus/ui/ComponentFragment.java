/*
 * Wires the fragment into a Hilt fragment component and injects the LiveStatusFragment subclass on
 * its first attach. Both onAttach overloads create the context wrapper before calling injectOnce,
 * so the component and its injector are ready before any subclass code runs. generatedComponent
 * builds the FragmentComponentManager lazily, and getContext and onGetLayoutInflater hand out
 * contexts wrapped for that component. The default ViewModel factory is routed through Hilt's
 * fragment factory.
 */
package app.livestatus.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/** Base class for {@link LiveStatusFragment}. */
public abstract class ComponentFragment extends Fragment implements GeneratedComponentManager {

  /**
   * Built once from the base fragment context and kept across later attaches, which is why
   * onAttach(Activity) checks that it still leads back to the same activity.
   */
  public ContextWrapper contextWrapper;

  /**
   * Volatile so the first, unlocked null check in generatedComponent sees a fully constructed
   * manager published by another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  /**
   * Never reset, so a re-attached fragment is not injected a second time.
   */
  public boolean injected = false;

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // On a first attach there is no wrapper, so sameActivity stays true; otherwise the wrapper's
    // base-context chain must end at this activity or checkState throws IllegalStateException.
    Context parentContext = contextWrapper;
    boolean sameActivity = true;
    if (parentContext != null) {
      // Unwrap down to the activity the wrapper was created for
      while (parentContext instanceof ContextWrapper && !(parentContext instanceof Activity)) {
        parentContext = ((ContextWrapper) parentContext).getBaseContext();
      }
      sameActivity = parentContext == activity;
    }
    Preconditions.checkState(
            sameActivity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context so views inflated by the fragment resolve against the fragment
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // second check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null only before any attach; once the wrapper exists it is returned even if the base
    // context is gone.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void injectOnce() {
    if (!injected) {
      // The flag is set before inject runs, and the cast means any subclass other than
      // LiveStatusFragment fails here with ClassCastException.
      injected = true;
      ((LiveStatusFragmentInjector) generatedComponent()).inject((LiveStatusFragment) this);
    }
  }
}
