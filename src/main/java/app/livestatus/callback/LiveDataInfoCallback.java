/*
 * Handles a first live-status request whose JSON body carries a URL, and uses that URL to start a
 * second request for the running status. The body is passed through AppUtils.normalizeClassCodes
 * and then parsed by Gson into APICallData. When its URL contains "whereismytrain.in", twelve
 * query parameters are read from it and passed to HttpService.getLiveRunningStatus. A
 * RunningStatusCallback, built with the same LiveStatusResult and the activity's train number,
 * handles the reply. On failure the progress view is hidden, the refresh animation is stopped and
 * a long toast is shown.
 */
package app.livestatus.callback;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velrelio.irctc.activities.livestatus.LiveStatusResult;
import com.velrelio.irctc.http.HttpService;
import com.velrelio.irctc.http.ServiceGenerator;
import com.velrelio.irctc.model.kotlin.APICallData;

import java.util.Objects;

import app.ads.AppUtils;
import app.common.Checks;
import app.ui.IdRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LiveDataInfoCallback implements Callback<String> {
    /**
     * The activity that supplies the train number, holds the views reset on failure and receives
     * the follow-up callback.
     */
    public final LiveStatusResult result;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (Checks.isNotNullOrEmpty(response.body())) {
            Gson gson = new Gson();
            APICallData callData = gson.fromJson(
                AppUtils.normalizeClassCodes(String.valueOf(response.body())),
                APICallData.class
            );
            // Any other URL, or a body without one, ends the chain silently and leaves the loading
            // views as they are.
            if (Checks.isNotNull(callData) && Checks.isNotNullOrEmpty(callData.getUrl()) && callData.getUrl().contains("whereismytrain.in")) {
                // Taken from the activity's current data, separately from the train_no query
                // value, and handed to RunningStatusCallback; liveStatusRoot and its data must be
                // non-null here.
                String trainNumber = result.liveStatusRoot.getData().getTrainnumber();
                Uri url = Uri.parse(callData.getUrl());
                // Every parameter is required: if any of the twelve is missing from the URL,
                // requireNonNull throws NullPointerException and no second request is made.
                String trainNo = Objects.requireNonNull(url.getQueryParameter("train_no"));
                String getLang = Objects.requireNonNull(url.getQueryParameter("lang"));
                String getDate = Objects.requireNonNull(url.getQueryParameter("date"));
                String getAppVersion = Objects.requireNonNull(url.getQueryParameter("appVersion"));
                String getFromDay = Objects.requireNonNull(url.getQueryParameter("from_day"));
                String getcellInfo = Objects.requireNonNull(url.getQueryParameter("cellinfo"));
                String getSbversion = Objects.requireNonNull(url.getQueryParameter("sb_version"));
                String getfrom = Objects.requireNonNull(url.getQueryParameter("from"));
                String getto = Objects.requireNonNull(url.getQueryParameter("to"));
                String getuser = Objects.requireNonNull(url.getQueryParameter("user"));
                String getqId = Objects.requireNonNull(url.getQueryParameter("qid"));
                String getwId = Objects.requireNonNull(url.getQueryParameter("w_uuid"));
                // The arguments go in the order they were read above; because all of them are
                // Strings, getLiveRunningStatus must declare its parameters in this same order, or
                // a swap would compile without warning.
                ServiceGenerator.Companion.getConnectivity(2)
                    .create(HttpService.class)
                    .getLiveRunningStatus(
                        trainNo,
                        getLang,
                        getDate,
                        getAppVersion,
                        getFromDay,
                        getcellInfo,
                        getSbversion,
                        getfrom,
                        getto,
                        getuser,
                        getqId,
                        getwId
                    )
                    .enqueue(
                        new RunningStatusCallback(
                            result,
                            trainNumber
                        )
                    );
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Hides the centre progress view and stops the refresh icon's animation, so the screen no
        // longer shows a load in progress.
        result.findViewById(IdRes.centerProgress).setVisibility(View.GONE);
        result.findViewById(IdRes.refreshLiveStatus).clearAnimation();
        Toast.makeText(result, "Something went wrong", Toast.LENGTH_LONG).show();
    }

    public LiveDataInfoCallback(LiveStatusResult result) {
        this.result = result;
    }
}
