/*
 * Handles the reply to a train-route request from the search screen. The progress view and loading
 * state are cleared first on every path. A non-empty body is unwrapped from RequestData, decrypted
 * by NewUtil.decryptResponse and parsed as TrainRoutRoot. That result is passed as JSON to
 * MapsActivity, or, when it carries an alert message, shown as a toast. Any other outcome shows a
 * generic short toast.
 */
package app.irctc.callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.safedk.android.utils.Logger;
import com.velrelio.irctc.R;
import com.velrelio.irctc.activities.main.MapsActivity;
import com.velrelio.irctc.activities.searchtrains.SearchTrainResult;
import com.velrelio.irctc.model.httpmodel.RequestData;
import com.velrelio.irctc.model.httpmodel.train_route.TrainRoutRoot;
import com.velrelio.irctc.utils.NewUtil;

import app.common.Checks;
import app.ui.IdRes;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RouteResultCallback implements Callback<String> {
    /**
     * The screen that made the request; it starts MapsActivity and shows the toasts.
     */
    public final SearchTrainResult activity;

    public RouteResultCallback(SearchTrainResult searchTrainResult) {
        this.activity = searchTrainResult;
    }

    // Logs the call and ignores a null intent.
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Hides the progress bar and calls hideLoading before showing the long error toast, so
     * the screen is released even when the request never completes.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.activity.findViewById(IdRes.mainProgress).setVisibility(View.GONE);
        this.activity.hideLoading();
        Toast.makeText(this.activity, "Opps! Something Went Wrong. Pleas try again", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        Toast toast;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Cleared before parsing, so each return and toast path below leaves the screen released.
        this.activity.findViewById(IdRes.mainProgress).setVisibility(View.GONE);
        this.activity.hideLoading();
        if (Checks.isNotNullOrEmpty(response.body())) {
            // The body is parsed as RequestData, its getJsonIn value goes through
            // NewUtil.decryptResponse, and that result is parsed as TrainRoutRoot. A body that is
            // not JSON counts as no route.
            TrainRoutRoot trainRoutRoot;
            try {
                trainRoutRoot = new Gson().fromJson(NewUtil.decryptResponse(new Gson().fromJson(String.valueOf(response.body()), RequestData.class).getJsonIn()), TrainRoutRoot.class);
            } catch (JsonSyntaxException e) {
                trainRoutRoot = null;
            }
            if (Checks.isNotNull(trainRoutRoot)) {
                // A null or empty alert message means success; a non-empty one is shown in place
                // of the map.
                if (!Checks.isNotNullOrEmpty(trainRoutRoot.getAlertMsg())) {
                    Intent intent = new Intent(this.activity, MapsActivity.class);
                    // MapsActivity must read the "train_schedule" extra and parse it back as
                    // TrainRoutRoot.
                    intent.putExtra("train_schedule", new Gson().toJson(trainRoutRoot));
                    safeStartActivity(this.activity, intent);
                    this.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                    // Returns early so the shared toast.show at the end is not reached.
                    return;
                }
                toast = Toast.makeText(this.activity, trainRoutRoot.getAlertMsg(), Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
            // Both failure branches only build their toast; it is shown once, after the if-else.
            toast = Toast.makeText(this.activity, "Opps! Something Went Wrong", Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(this.activity, "Opps! Something Went Wrong", Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
