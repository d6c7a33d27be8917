/*
 * Injects the main screen's members the first time its context becomes available. The flag is set
 * before injecting, and the cast to MainActivity requires that the activity actually be that
 * subclass.
 */
package app.di.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velrelio.irctc.activities.main.MainActivity;

public class MainContextListener implements OnContextAvailableListener {
    public final InjectableMainActivity activity;

    public MainContextListener(InjectableMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((MainEntryPoint) activity.generatedComponent()).inject((MainActivity) activity);
        }
    }
}
