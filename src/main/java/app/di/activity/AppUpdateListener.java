package app.di.activity;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.velrelio.irctc.activities.main.MainActivity;

/**
 * Reacts to in-app update progress for MainActivity.
 */
public final class AppUpdateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public AppUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(InstallState installState) {
        int installStatus = installState.installStatus();
        // 11: downloaded, 4: installed
        if (installStatus == 11) {
            MainActivity.showRestartSnackbar(activity);
        } else if (installStatus == 4) {
            // Once installed, no further states are expected, so the listener removes itself.
            activity.getAppUpdateManager().unregisterListener(this);
        }
    }
}
