/*
 * Retrofit callback for the cancelled or diverted train search, reporting back to a
 * StationStatusFragment. A failure, an empty body or a body rejected by ResponseParser shows a
 * long toast. A valid body is handed to CancelledTrainSearchCoroutine, launched on the main
 * dispatcher, which parses it and opens the result screen. The diverted flag is passed through
 * unchanged and decides which screen that is.
 */
package app.trains.status;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.ads.ResponseParser;
import app.common.Checks;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CancelledTrainCallback implements Callback<String> {
    public final StationStatusFragment fragment;

    public final boolean diverted;

    public CancelledTrainCallback(StationStatusFragment fragment, boolean diverted) {
        this.fragment = fragment;
        this.diverted = diverted;
    }

    public void onFailure(Call<String> call, Throwable t) {
        ProgressBar progressBar = this.fragment.progressBar;
        // Throws a NullPointerException when progressBar is null, before any toast is shown.
        Intrinsics.checkNotNull(progressBar);
        // The spinner is hidden on every outcome.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this.fragment.hostActivity, "Oops! Something Went Wrong. Please try again", Toast.LENGTH_LONG).show();
    }

    public void onResponse(Call<String> call, Response<String> response) {
        ProgressBar progressBar = this.fragment.progressBar;
        Intrinsics.checkNotNull(progressBar);
        progressBar.setVisibility(View.GONE);
        if (Checks.isNotNullOrEmpty(response.body())) {
            String body = String.valueOf(response.body());
            if(ResponseParser.isValid(body)) {
                // GlobalScope is not tied to the fragment's lifecycle, which is why the coroutine
                // rechecks isAdded before touching the UI.
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new CancelledTrainSearchCoroutine(body, this.fragment, this.diverted, null));
            }else{
                Toast.makeText(this.fragment.hostActivity, "Oops! Something Went Wrong. Please try again later", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this.fragment.hostActivity, "Oops! Something Went Wrong. Please try again later", Toast.LENGTH_LONG).show();
        }

    }
}
