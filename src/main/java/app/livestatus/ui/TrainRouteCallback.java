/*
 * Handles the Retrofit reply to a train route request from the live status tab. Both outcomes
 * first hide the fragment's progress bar. On a response, the body is passed through
 * AppUtils.normalizeClassCodes and parsed by Gson into a LiveStatusRootixi. Only when that has
 * data is the typed train number saved under live_train_no in the apphuntz_irctc preferences, and
 * the route, converted by LiveStatusCallback.toRunningStatusRoot, is handed to LiveStatusResult as
 * JSON.
 */
package app.livestatus.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.gson.Gson;
import com.velrelio.irctc.R;
import com.velrelio.irctc.activities.ApphuntActivity;
import com.velrelio.irctc.activities.livestatus.LiveStatusResult;
import com.velrelio.irctc.model.appmodel.RunningStatusRoot;
import com.velrelio.irctc.model.httpmodel.livesatatusixi.LiveStatusRootixi;

import app.ads.AppUtils;
import app.common.Checks;
import app.irctc.callback.LiveStatusCallback;
import app.ui.IdRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply of the train route asked from the live status tab: the schedule becomes a
 * RunningStatusRoot, which opens LiveStatusResult, and the searched train is remembered.
 */
public final class TrainRouteCallback implements Callback<String> {
    public final LiveStatusFragment fragment;

    public TrainRouteCallback(LiveStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A failed call only hides the bar; no message is shown and nothing opens.
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        fragment.progressBar.setVisibility(View.GONE);
        // String.valueOf turns a null body into the text "null", which Gson reads as a null root,
        // so the check below skips it.
        LiveStatusRootixi rootixi = new Gson().fromJson(AppUtils.normalizeClassCodes(String.valueOf(response.body())), LiveStatusRootixi.class);
        if (Checks.isNotNull(rootixi) && Checks.isNotNull(rootixi.getData())) {
            AutoCompleteTextView trainNameView = fragment.rootView.findViewById(IdRes.numberText);
            ApphuntActivity.getInstance().getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE)
                    .edit().putString("live_train_no", trainNameView.getText().toString()).apply();
            Intent intent = new Intent(fragment.hostActivity, LiveStatusResult.class);
            // The extra key must match the one LiveStatusResult reads in onCreate.
            intent.putExtra("live_status_result", new Gson().toJson(LiveStatusCallback.toRunningStatusRoot(rootixi), RunningStatusRoot.class));
            fragment.startActivity(intent);
            // Called after startActivity so these enter and exit animations replace the default
            // transition.
            fragment.hostActivity.overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    }
}
