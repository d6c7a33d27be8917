/*
 * Injects the splash screen's members on the first context callback. Setting the flag first keeps
 * later callbacks from injecting again, and the cast requires the activity to be a SplashActivity.
 */
package app.di.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velrelio.irctc.activities.main.SplashActivity;

public class SplashContextListener implements OnContextAvailableListener {
    public final InjectableSplashActivity activity;

    public SplashContextListener(InjectableSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((SplashEntryPoint) activity.generatedComponent()).inject((SplashActivity) activity);
        }
    }
}
