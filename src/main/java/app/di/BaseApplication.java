/*
 * Application base that owns the root dependency component. ApplicationComponentManager calls the
 * supplier on the first generatedComponent call, which builds AppComponentImpl with this
 * application as its context module, and returns that component afterwards. onCreate requests it
 * before the superclass's onCreate runs.
 */
package app.di;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import com.velrelio.irctc.activities.ApphuntActivity;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends MultiDexApplication implements GeneratedComponentManager<Object> {

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier(){
        @Override
        public Object get() {
            AppComponentImpl.Builder builder = AppComponentImpl.builder();
            builder.setContextModule(new ApplicationContextModule(BaseApplication.this));
            return builder.build();
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        ((ApphuntActivityInjector) componentManager.generatedComponent()).inject((ApphuntActivity) this);
        super.onCreate();
    }
}
