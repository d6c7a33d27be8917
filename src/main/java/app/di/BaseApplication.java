package app.di;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import com.velrelio.irctc.activities.ApphuntActivity;

import j.a.a.c.d.a;

public abstract class BaseApplication extends MultiDexApplication implements j.a.b.b {

    /**
     * The factory builds an AppComponentImpl bound to this application's context.
     */
    public final j.a.a.c.c.d componentManager = new j.a.a.c.c.d(new j.a.a.c.c.e(){
        @Override
        public Object a() {
            AppComponentImpl.Builder components = AppComponentImpl.builder();
            components.setContextModule(new a(BaseApplication.this));
            return components.build();
        }
    });

    @Override
    public final Object a() {
        return componentManager.a();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injection runs before super.onCreate. The cast holds because AppComponent implements
        // ApphuntActivityInjector.
        ApphuntActivityInjector apphuntActivityInjector = (ApphuntActivityInjector) componentManager.a();
        apphuntActivityInjector.inject((ApphuntActivity) this);
        super.onCreate();
    }
}
