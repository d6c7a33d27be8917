/*
 * Injection contract that the splash screen's component is cast to.
 */
package app.di.activity;

import com.velrelio.irctc.activities.main.SplashActivity;

public interface SplashEntryPoint {
    void inject(SplashActivity activity);
}
