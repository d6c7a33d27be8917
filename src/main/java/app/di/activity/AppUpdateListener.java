/*
 * Reacts to in-app update progress for the main screen. Once the update has downloaded, it asks
 * MainActivity to show a restart prompt. Once the update is installed, it detaches itself from the
 * activity's update manager so that no further states arrive.
 */
package app.di.activity;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.velrelio.irctc.activities.main.MainActivity;

public final class AppUpdateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public AppUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(InstallState installState) {
        // States other than the two checked below, such as downloading or failed, get no action.
        int installStatus = installState.installStatus();
        // 11: downloaded, 4: installed
        if (installStatus == InstallStatus.DOWNLOADED) {
            MainActivity.showRestartSnackbar(activity);
        } else if (installStatus == InstallStatus.INSTALLED) {
            activity.getAppUpdateManager().unregisterListener(this);
        }
    }
}
