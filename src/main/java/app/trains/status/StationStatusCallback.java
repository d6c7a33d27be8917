/*
 * Retrofit callback for the station status search, reporting back to a StationStatusFragment. It
 * hides the progress bar first, then unwraps the body inside the callback: the RequestData
 * envelope is read, its jsonIn field is decrypted with NewUtil, and the result is parsed as
 * StationStatus. A result with no alert message is serialised back to JSON and passed to
 * StationStatusActivity as Search_Result. Otherwise one toast is chosen per failure case and shown
 * once at the end. Unlike the cancelled-train path, no coroutine is launched.
 */
package app.trains.status;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ads.ResponseParser;
import app.common.Checks;

import com.google.gson.Gson;
import com.safedk.android.utils.Logger;
import com.velrelio.irctc.R;
import com.velrelio.irctc.activities.stationstatus.StationStatusActivity;
import com.velrelio.irctc.model.httpmodel.RequestData;
import com.velrelio.irctc.model.httpmodel.stationstatus.StationStatus;
import com.velrelio.irctc.utils.NewUtil;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StationStatusCallback implements  Callback<String> {

    public final StationStatusFragment fragment;

    public StationStatusCallback(StationStatusFragment fragment) {
        this.fragment = fragment;
    }

    public void onFailure(Call<String> call, Throwable t) {
        ProgressBar progressBar = this.fragment.progressBar;
        // checkNotNull throws if progressBar is null, before any branch below runs.
        Intrinsics.checkNotNull(progressBar);
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this.fragment.hostActivity, "Oops! Something Went Wrong. Please try again", Toast.LENGTH_LONG).show();
    }

    public void onResponse(Call<String> call, Response<String> response) {
        ProgressBar progressBar = this.fragment.progressBar;
        Intrinsics.checkNotNull(progressBar);
        progressBar.setVisibility(View.GONE);
        // Each branch that does not return assigns toast, so the single show at the end covers
        // every error path.
        Toast toast;
        if (Checks.isNotNullOrEmpty(response.body())) {
            String body = String.valueOf(response.body());
            if(ResponseParser.isValid(body)) {
                // Parsed only after ResponseParser.isValid accepts the raw body; Gson and
                // decryption exceptions are not caught here.
                RequestData requestData = new Gson().fromJson(body, RequestData.class);
                String jsonIn = requestData.getJsonIn();
                String decrypted = NewUtil.decryptResponse(jsonIn);
                Gson statusGson = new Gson();
                StationStatus status = statusGson.fromJson(decrypted, StationStatus.class);
                // Parsing happens before this check, so a detached fragment still pays for the
                // decryption and then returns without a toast.
                if (this.fragment.isAdded() && Checks.isNotNull(this.fragment.getActivity())) {
                    if (Checks.isNotNull(status)) {

                        // No alert message means a usable result; the status is sent as a JSON
                        // string rather than as the object itself.
                        if (!Checks.isNotNullOrEmpty(status.getAlertMsg())) {
                            Activity activity = this.fragment.hostActivity;
                            Intrinsics.checkNotNull(activity);
                            Intent intent = new Intent(activity, StationStatusActivity.class);
                            Gson gson = new Gson();
                            // Round-tripped through Gson so the receiving activity can rebuild
                            // StationStatus from the Search_Result string.
                            String json = gson.toJson(status, StationStatus.class);
                            intent.putExtra("Search_Result", json);
                            startActivityFromFragment(fragment, intent);
                            Activity currentActivity = this.fragment.hostActivity;
                            Intrinsics.checkNotNull(currentActivity);
                            // Called on the host activity right after startActivity so the new
                            // screen uses the enter and exit animations.
                            currentActivity.overridePendingTransition(R.anim.enter, R.anim.exit);
                            return;
                        }

                        toast = Toast.makeText(fragment.hostActivity, status.getAlertMsg(), Toast.LENGTH_SHORT);
                    } else {
                        toast = Toast.makeText(this.fragment.hostActivity, "Opps! Something Went Wrong", Toast.LENGTH_SHORT);
                    }
                } else {
                    return;
                }
            }else{
                toast = Toast.makeText(this.fragment.hostActivity, "Oops! Something Went Wrong. Please try again later", Toast.LENGTH_LONG);
            }
        } else {

            toast = Toast.makeText(this.fragment.hostActivity, "Oops! Something Went Wrong. Please try again later", Toast.LENGTH_LONG);
        }

        toast.show();
    }

    /**
     * Same helper as in CancelledTrainSearchCoroutine: logs the call, then starts the intent from
     * the fragment unless the intent is null.
     */
    public static void startActivityFromFragment(Fragment fragment,Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if(intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

}
