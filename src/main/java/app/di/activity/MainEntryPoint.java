/*
 * Injection contract that the main screen's component is cast to.
 */
package app.di.activity;

import com.velrelio.irctc.activities.main.MainActivity;

public interface MainEntryPoint {
    void inject(MainActivity activity);
}
