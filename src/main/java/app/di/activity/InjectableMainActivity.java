/*
 * Base for the main screen that ties Hilt injection into the activity lifecycle. The constructor
 * registers a MainContextListener, which calls generatedComponent() when a context becomes
 * available and injects the MainActivity subclass. The injected flag limits that to one time. The
 * component manager is created lazily and then shared, and view models are built through Hilt's
 * factory.
 */
package app.di.activity;

import androidx.lifecycle.ViewModelProvider;

import com.velrelio.irctc.activities.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableMainActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set by MainContextListener before it injects, so a repeated context callback does not inject
     * a second time.
     */
    public boolean injected = false;

    public InjectableMainActivity() {
        super();
        addOnContextAvailableListener(new MainContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and the lock ensure only one manager is
        // created, even if two threads ask at once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform's default factory so that Hilt view models get their dependencies,
        // with the default factory used as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
