/*
 * Shows the splash layout, stores a new random "user_id" in the "apphuntz_irctc" preferences, and
 * checks the stored "next_update_date" to decide whether train data should be refreshed. When a
 * refresh is due, it starts an update coroutine on the view model's scope and observes
 * trainsLiveData, so each emitted TrainsData goes to saveTrains. Separately, a delayed task opens
 * MainActivity and finishes the splash. The CommonViewModel is created lazily from this activity's
 * own store and default factory.
 */
package com.velrelio.irctc.activities.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.ViewModelLazy;

import com.safedk.android.utils.Logger;
import com.velrelio.irctc.R;
import com.velrelio.irctc.activities.ApphuntActivity;
import com.velrelio.irctc.model.TrainsData;

import app.ads.AppUtils;
import app.di.activity.InjectableSplashActivity;
import com.railway.core.ui.activity.SaveTrainsCoroutine;
import com.railway.core.ui.activity.UpdateTrainsCoroutine;

import java.util.Date;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SplashActivity extends InjectableSplashActivity {

    /**
     * Resolved on the first getValue call, which places the CommonViewModel in this activity's
     * ViewModelStore, so later calls to getViewModel return that same instance.
     */
    public final Lazy viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(CommonViewModel.class),
            new ViewModelStoreGetter(this),
            new ViewModelFactoryGetter(this));

    public final CommonViewModel getViewModel() {
        return (CommonViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash_activity);
        // A fresh UUID is generated on every launch, and the apply call below replaces any earlier
        // stored id without waiting for the disk write.
        String userId = UUID.randomUUID().toString();
        SharedPreferences sharedPreferences = ApphuntActivity.getInstance().getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("user_id", userId).apply();
        SharedPreferences updatePreferences = ApphuntActivity.getInstance().getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE);
        long storedUpdateDate = updatePreferences.getLong("next_update_date", 0);
        // Refresh the train list on first launch or once the stored update date has passed
        boolean shouldUpdate = storedUpdateDate == 0;
        if (!shouldUpdate) {
            long time = new Date().getTime();
            SharedPreferences datePreferences = ApphuntActivity.getInstance().getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE);
            long nextUpdateDate = datePreferences.getLong("next_update_date", 0);
            // The comparison is strict: with a stored date of 1000 and a current time of 1500, an
            // update runs, but if the two values are equal it does not.
            shouldUpdate = time > nextUpdateDate;
        }
        if (shouldUpdate) {
            Log.d("TravelTrip:->", "Update trains get called");
            CommonViewModel viewModel = getViewModel();
            BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateTrainsCoroutine(viewModel, null));
            // The observer is bound to this activity's lifecycle, so emissions only reach
            // saveTrains while the splash is started, and the observer is removed when the splash
            // is destroyed.
            getViewModel().trainsLiveData.observe(this, data -> saveTrains(this, data));
        }
        // The main screen opens after 3.5 seconds whether or not the update or save has finished,
        // unless the splash was closed (or recreated) meanwhile.
        new Handler().postDelayed(() -> {
            if (!isDestroyed()) openMainActivity(this);
        }, 3500);
    }

    /**
     * When the network is unavailable, nothing is saved. The "completed" log line is written as
     * soon as the coroutine is launched, not when it finishes.
     */
    public static final void saveTrains(final SplashActivity splashActivity, final TrainsData trainsData) {
        Log.d("TravelTrip:->", "Save trains get called");
        if (AppUtils.isNetworkAvailable(splashActivity)) {
            CommonViewModel viewModel = splashActivity.getViewModel();
            BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveTrainsCoroutine(viewModel, trainsData, null));
        }
        Log.d("TravelTrip:->", "Save trains completed");
    }

    /**
     * The transition is applied after the start call, and finish removes the splash from the back
     * stack so that Back from MainActivity does not return to it.
     */
    public static final void openMainActivity(SplashActivity splashActivity) {
        Intent intent = new Intent(splashActivity, MainActivity.class);
        startActivityCompat(splashActivity, intent);
        splashActivity.overridePendingTransition(R.anim.enter, R.anim.exit);
        splashActivity.finish();
    }

    // Logs the call for SafeDK, then starts the activity unless the intent is null
    public static void startActivityCompat(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
