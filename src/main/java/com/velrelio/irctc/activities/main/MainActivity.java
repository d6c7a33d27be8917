/*
 * Hosts a bottom-navigation screen that swaps one of four fragments into a single container, and
 * runs the app-update, in-app review, share and rating prompts around it. onCreate shows the home
 * fragment, subscribes to a messaging topic and reads the installed version code. It then either
 * shows an update card from update info cached as JSON in shared preferences, or calls
 * fetchRemoteConfig, which refreshes that cache from Remote Config and shows the card when the
 * fetched version code is higher. The card's update action goes through checkForUpdate and
 * startUpdateFlow to the Play update flow under request code 1991, whose result onActivityResult
 * checks; that path reads the shared updateInfo field, so it must already be set.
 */
package com.velrelio.irctc.activities.main;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.velrelio.irctc.R;
import com.velrelio.irctc.activities.ApphuntActivity;
import com.velrelio.irctc.model.UpdateInfo;

import app.di.activity.AppInjector;
import app.di.activity.AppUpdateListener;
import app.di.activity.InjectableMainActivity;
import app.livestatus.ui.LiveStatusFragment;
import app.searchtrain.home.SearchTrainFragment;
import app.trains.status.StationStatusFragment;
import app.ui.IdRes;
import app.ui.pnrsearch.PnrSearchFragment;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Fragments get this activity through their public hostActivity field, set before each one is
 * shown.
 */
public final class MainActivity extends InjectableMainActivity {

    /**
     * Assigned in onCreate before any call to fetchRemoteConfig, which dereferences it.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Holds the most recently parsed update info, from the preference cache in onCreate or from a
     * successful fetch; startUpdateFlow reads its update type. It stays null until one of those
     * paths sets it.
     */
    public UpdateInfo updateInfo;
    /**
     * Double-press counter for back: 0 means the next press only warns, 1 means the next press
     * exits; a delayed callback puts it back to 0.
     */
    public int backPress;

    /**
     * Each of the four menu ids builds a new fragment instance every time it is selected, hands it
     * this activity and swaps it in; returning true marks the item selected, while an unknown id
     * returns false and leaves the selection unchanged.
     */
    public final BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item -> {
        switch (item.getItemId()) {
            case R.id.navigation_home: {
                SearchTrainFragment trainSearchFragment = new SearchTrainFragment();
                trainSearchFragment.hostActivity = this;
                replaceFragment(trainSearchFragment);
                return true;
            }
            case R.id.navigation_notifications: {
                LiveStatusFragment liveStatusFragment = new LiveStatusFragment();
                liveStatusFragment.hostActivity = this;
                replaceFragment(liveStatusFragment);
                return true;
            }
            case R.id.navigation_dashboard: {
                PnrSearchFragment pnrSearchFragment = new PnrSearchFragment();
                pnrSearchFragment.hostActivity = this;
                replaceFragment(pnrSearchFragment);
                return true;
            }
            case R.id.live_station_status: {
                StationStatusFragment stationStatusFragment = new StationStatusFragment();
                stationStatusFragment.hostActivity = this;
                replaceFragment(stationStatusFragment);
                return true;
            }
        }
        return false;
    };

    /**
     * Created on first use and then reused, so listener registration, the update flow and
     * completeUpdate in the restart snackbar all act on one manager instance.
     */
    public final Lazy<AppUpdateManager> appUpdateManagerLazy =
            LazyKt.lazy(() -> AppUpdateManagerFactory.create(this));

    /**
     * A single listener object, so every registerListener call in startUpdateFlow passes the same
     * instance.
     */
    public final Lazy<AppUpdateListener> installStateListenerLazy =
            LazyKt.lazy(() -> new AppUpdateListener(this));

    /**
     * replace removes whatever fragment is in fragment_container. No back-stack entry is added, so
     * a back press reaches onBackPressed instead of popping fragments; commit schedules the
     * transaction rather than running it at once.
     */
    public final void replaceFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.enter, R.anim.exit);
        ft.replace(R.id.fragment_container, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
    }

    public final AppUpdateManager getAppUpdateManager() {
        return appUpdateManagerLazy.getValue();
    }

    private InstallStateUpdatedListener getInstallStateListener() {
        return installStateListenerLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Animation anim_enter = AnimationUtils.loadAnimation(this, R.anim.enter);
        Animation anim_exit = AnimationUtils.loadAnimation(this, R.anim.exit);
        AppInjector appInject = new AppInjector();
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Must be set here, ahead of the fetchRemoteConfig calls further down.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Lobster_1.3.otf");
        ((TextView) findViewById(IdRes.appTitle)).setTypeface(typeface);
        BottomSheetBehavior<View> bottomsheetLayout = BottomSheetBehavior.from(findViewById(R.id.adsBottomSheetView));
        TextView message = findViewById(R.id.message);
        navView.setOnNavigationItemSelectedListener(navigationListener);
        ((ImageView) findViewById(IdRes.shareApp)).setOnClickListener(view -> shareApp(this));
        ((ImageView) findViewById(IdRes.rateUs)).setOnClickListener(view -> showRatingDialog(this));
        // The home fragment is put in place directly, without going through navigationListener.
        SearchTrainFragment homeFragment = new SearchTrainFragment();
        homeFragment.hostActivity = this;
        replaceFragment(homeFragment);
        // The subscription result is only logged; failure changes nothing else.
        FirebaseMessaging.getInstance().subscribeToTopic("News_VelreLio")
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.d(
                                "FirebaseMessaging",
                                "Failed to subscribe notification"
                        );
                    } else {
                        Log.d(
                                "FirebaseMessaging",
                                "Success to subscribe notification"
                        );
                    }
                });
        // With a 3600-second minimum interval, a fetchAndActivate within an hour of the last
        // successful fetch is served from Remote Config's local cache instead of the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        Context applicationContext = getApplicationContext();
        // Starts at 0, so if the package info cannot be read, any positive cached version code,
        // for example 5 against 0, counts as newer and shows the card.
        long versionCode = 0;
        try {
            PackageInfo pInfo = applicationContext.getPackageManager()
                    .getPackageInfo(applicationContext.getPackageName(), 0);
            // API 28 and later expose the long version code; older releases only have the int
            // field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = pInfo.getLongVersionCode();
            } else {
                versionCode = pInfo.versionCode;
            }
        } catch (Exception ex) {
            // the version code stays 0 when it cannot be read
        }
        // The same preferences file that fetchRemoteConfig writes, so this read sees the JSON
        // stored by an earlier successful fetch.
        SharedPreferences preferences =
                ApphuntActivity.getInstance().getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE);
        // A missing key yields the empty default and sends the code down the fetch path.
        String appUpdateInfo = preferences.getString("App_update_info", "");
        if (appUpdateInfo == null || appUpdateInfo.isEmpty()) {
            fetchRemoteConfig(versionCode);
        } else {
            Gson gson = new Gson();
            UpdateInfo storedAppUpdateInfo = gson.fromJson(
                    ApphuntActivity.getInstance().getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE)
                            .getString("App_update_info", ""),
                    UpdateInfo.class
            );
            updateInfo = storedAppUpdateInfo;
            // A stored version code above the installed one shows the update card from the cached
            // value alone, without a fetch; an equal or lower one (installed build newer than the
            // cache) refetches.
            if (versionCode < storedAppUpdateInfo.getAppVersionCode()) {
                Log.d("APP_UPDATE", "App Update Required");
                ((CardView) findViewById(IdRes.updateLayout)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(IdRes.updateMsg)).setText(updateInfo.getUpdateMsg());
                ((CardView) findViewById(IdRes.updateLayout)).setVisibility(View.VISIBLE);
            } else if (versionCode >= storedAppUpdateInfo.getAppVersionCode()) {
                // For example, installed 15 against cached 14 refetches here, so a newer published
                // version can replace the stale cached entry.
                fetchRemoteConfig(versionCode);
            }
        }
        ((TextView) findViewById(IdRes.updateLater)).setOnClickListener(view ->
                ((CardView) findViewById(IdRes.updateLayout)).setVisibility(View.GONE));
        ((TextView) findViewById(IdRes.updateNow)).setOnClickListener(view -> checkForUpdate(this));

        // ask Play for an in-app review
        ReviewManager manager = ReviewManagerFactory.create(this);
        // A review flow is requested on every onCreate; whether a dialog actually appears is up to
        // Play.
        com.google.android.play.core.tasks.Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(completedRequest -> {
            // A failed request skips the launch without any message.
            if (completedRequest.isSuccessful()) {
                ReviewInfo reviewInfo = completedRequest.getResult();
                com.google.android.play.core.tasks.Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(secondRequest -> {
                    // the outcome of the review flow is not used
                });
            }
        });
    }

    /**
     * Runs asynchronously, and only a successful task does anything; after a failed fetch the
     * cache and updateInfo keep their previous values. Each of the three values is written with
     * its own edit and apply, and the update info is stored as the raw JSON string that onCreate
     * parses on the next launch.
     */
    public final void fetchRemoteConfig(long versionCode) {
        remoteConfig.fetchAndActivate().addOnCompleteListener((Task<Boolean> task) -> {
            if (task.isSuccessful()) {
                Boolean updated = task.getResult();
                // These calls use the same default instance held in remoteConfig. When this key
                // yields an empty string, storing it makes the next launch take the fetch path
                // again.
                String info = FirebaseRemoteConfig.getInstance().getString("in_app_update_type");
                String liveDataPref = FirebaseRemoteConfig.getInstance().getString("live_data_pref");
                String cancelTicketMsg = FirebaseRemoteConfig.getInstance().getString("cancel_t_msg");
                ApphuntActivity.getInstance().getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE)
                        .edit().putString("App_update_info", info).apply();
                ApphuntActivity.getInstance().getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE)
                        .edit().putString("live_data_pref", liveDataPref).apply();
                ApphuntActivity.getInstance().getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE)
                        .edit().putString("cancel_data", cancelTicketMsg).apply();
                Gson gson = new Gson();
                // An empty or unset "in_app_update_type" parses to null, which shows no card.
                updateInfo = gson.fromJson(info, UpdateInfo.class);
                // The card is only ever shown here, never hidden; for example, installed 12
                // against fetched 14 shows it, while 14 against 14 leaves it as it was.
                if (updateInfo != null && versionCode < updateInfo.getAppVersionCode()) {
                    Log.d("APP_UPDATE", "App Update Required");
                    ((TextView) findViewById(IdRes.updateMsg)).setText(updateInfo.getUpdateMsg());
                    ((CardView) findViewById(IdRes.updateLayout)).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Left empty; the version comparison happens in onCreate and fetchRemoteConfig instead.
     */
    @Override
    public void handleAppVersion(int appVersion) {}

    /**
     * The indefinite duration keeps the snackbar up until the user acts on it or dismisses it.
     * RESTART calls completeUpdate on the shared manager, which installs a downloaded flexible
     * update and restarts the app.
     */
    public static void showRestartSnackbar(MainActivity activity) {
        Snackbar snackbar = Snackbar.make(
                activity.findViewById(R.id.container), "An update has just been downloaded.",
                Snackbar.LENGTH_INDEFINITE
        );
        snackbar.setAction("RESTART", view -> activity.getAppUpdateManager().completeUpdate());
        int snackbarActionTextColor = ContextCompat.getColor(activity, R.color.colorAccent);
        snackbar.setActionTextColor(snackbarActionTextColor);
        snackbar.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1991 is the request code passed in startUpdateFlow. Any result other than OK, including
        // a cancel, shows the toast; OK does nothing here.
        if (requestCode == 1991 && resultCode != RESULT_OK) {
            Toast.makeText(
                    this,
                    "App Update failed, please try again on the next app launch.", Toast.LENGTH_SHORT
            ).show();
        }
    }

    @Override
    public void onBackPressed() {
        // For example, a first press toasts and sets the counter to 1; a second press within 2000
        // ms calls super and leaves, and after 2000 ms the delayed callback resets the counter, so
        // the next press only warns again.
        if (backPress == 0) {
            Toast.makeText(this, "Press back again to exit.", Toast.LENGTH_LONG).show();
            backPress++;
            new Handler().postDelayed(() -> backPress = 0, 2000);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The progress bar is hidden whenever the activity stops being visible.
        ProgressBar mainProgress = findViewById(IdRes.mainProgress);
        mainProgress.setVisibility(View.GONE);
    }

    private static void shareApp(MainActivity activity) {
        // A plain-text send intent wrapped in a chooser, so the user picks the target app on each
        // share.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        String shareBody = "Hey try this awesome app for getting IRCTC PNR Status, Trains Route " +
                "and Seat Availability\nhttps://app-link.example/share";
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        activity.startActivity(
                Intent.createChooser(
                        shareIntent,
                        activity.getResources().getString(R.string.share_using)
                )
        );
    }

    /**
     * Any rating change, whatever its value, opens the store listing and then dismisses the
     * dialog.
     */
    private static void showRatingDialog(MainActivity activity) {
        AlertDialog.Builder ratingDialog = new AlertDialog.Builder(activity);
        View layout = activity.getLayoutInflater().inflate(R.layout.ratin_layout, null);
        RatingBar ratingBar = layout.findViewById(R.id.ratingBar);
        ratingDialog.setView(layout);
        AlertDialog finalDialog = ratingDialog.create();
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            String packageName = activity.getPackageName();
            try {
                // The market scheme is tried first; when no activity handles it, the web listing
                // URL is opened instead.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                );
            }
            finalDialog.dismiss();
        });
        finalDialog.show();
    }

    /**
     * The cached update type picks the flow: 0 is flexible, 1 is immediate, and any other value
     * starts nothing. The install-state listener is registered before the flow starts so it
     * receives progress events. Both flows use request code 1991 so onActivityResult can match the
     * result, and a SendIntentException is only printed.
     */
    private static void startUpdateFlow(MainActivity activity, AppUpdateInfo appUpdateInfo) {
        try {
            switch ((int) activity.updateInfo.getUpdateType()) {
                case 0:
                    activity.getAppUpdateManager().registerListener(
                            activity.getInstallStateListener()
                    );
                    activity.getAppUpdateManager().startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.FLEXIBLE,
                            activity,
                            1991
                    );
                    break;
                case 1:
                    activity.getAppUpdateManager().registerListener(
                            activity.getInstallStateListener()
                    );
                    activity.getAppUpdateManager().startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            activity,
                            1991
                    );
                    break;
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks Play for current update info and passes it to startUpdateFlow only on success; a failed
     * query has no listener and does nothing.
     */
    private static void checkForUpdate(MainActivity activity) {
        activity.getAppUpdateManager().getAppUpdateInfo()
                .addOnSuccessListener(appUpdateInfo -> startUpdateFlow(
                        activity,
                        appUpdateInfo
                ));
    }
}
