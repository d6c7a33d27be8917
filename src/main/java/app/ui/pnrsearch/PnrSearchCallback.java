/*
 * Handles the reply to a PNR lookup. A body that parses into PNRRootGo with no error text is
 * mapped field by field into a PNRResultRoot. That result is sent as JSON to the PNRResult screen
 * and then inserted or updated in the local history table. The typed number is also kept as the
 * last search, and an analytics event is logged. A reply that carries error text is shown in a
 * toast instead. onResponse and onFailure both finish by hiding the fragment's progress bar.
 */
package app.ui.pnrsearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.room.Room;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velrelio.irctc.R;
import com.velrelio.irctc.activities.ApphuntActivity;
import com.velrelio.irctc.activities.searchpnr.PNRResult;
import com.velrelio.irctc.database.UserDatabase;
import com.velrelio.irctc.database.dao.PNRStatusDAO;
import com.velrelio.irctc.database.entity.PNRStatusDatabase;
import com.velrelio.irctc.model.appmodel.PNRResultRoot;
import com.velrelio.irctc.model.appmodel.PNRStatus;
import com.velrelio.irctc.model.httpmodel.pnrmodel_go.PNRRootGo;
import com.velrelio.irctc.model.httpmodel.pnrmodel_go.Passengers;

import app.ads.AppUtils;
import app.common.Checks;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PnrSearchCallback implements Callback<String> {
    public final PnrSearchFragment fragment;
    /**
     * Holds every passenger's current status, each followed by a comma, and is stored as the
     * history row's current status. searchPnr starts it as empty, so two passengers with statuses
     * S1 and S2 give "S1,S2,".
     */
    public final Ref.ObjectRef<String> statusBuilder;
    /**
     * The number as the user typed it, saved as the last search. The history row instead uses the
     * number echoed back in the reply.
     */
    public final String pnrNumber;

    public PnrSearchCallback(PnrSearchFragment fragment, Ref.ObjectRef<String> statusBuilder, String pnrNumber) {
        this.fragment = fragment;
        this.statusBuilder = statusBuilder;
        this.pnrNumber = pnrNumber;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Filled only when the reply has no error; its JSON form serves both as the result
        // screen's extra and as the stored history payload.
        PNRResultRoot root = new PNRResultRoot();
        Gson gson = new Gson();
        // the response uses "class", which the model maps as "b_class"
        String body = String.valueOf(response.body()).replace("class", "b_class");
        PNRRootGo pnrRootGo;
        // A null body becomes the text "null", which Gson reads as a null object, so it takes the
        // same path as a parse failure.
        try {
            pnrRootGo = gson.fromJson(body, PNRRootGo.class);
        } catch (JsonSyntaxException e) {
            // A body that is not JSON, such as an error page, counts as no reply.
            pnrRootGo = null;
        }
        // For a null parse nothing is shown; only the progress bar is hidden further down.
        if (Checks.isNotNull(pnrRootGo)) {
            String errorMessage = pnrRootGo.getError();
            // isEmpty stays true only when the error text is null or has zero length; any other
            // text, even whitespace, goes to the toast branch.
            boolean isEmpty = true;
            if (!(errorMessage == null || errorMessage.length() == 0)) {
                isEmpty = false;
            }
            if (isEmpty) {
                root.trainName = pnrRootGo.getResponse().getTrain_name();
                root.trainNum = pnrRootGo.getResponse().getTrain_number();
                root.sourceStationCode = pnrRootGo.getResponse().getSource().getCode();
                root.destinationStationCode = pnrRootGo.getResponse().getDestination().getCode();
                root.totalJourneyTime = pnrRootGo.getResponse().getJourney_duration();
                // Start and end each read as the time text, one space, then the date text.
                root.startDate = pnrRootGo.getResponse().getDeparture_date().getTime() + " " + pnrRootGo.getResponse().getDeparture_date().getDate();
                root.endDate = pnrRootGo.getResponse().getArrival_date().getTime() + " " + pnrRootGo.getResponse().getArrival_date().getDate();
                root.pnrNum = pnrRootGo.getResponse().getPnr_number();
                root.totalFare = "";
                root.chartStatus = pnrRootGo.getResponse().getTicket_status().getTitle();
                root.seatClass = pnrRootGo.getResponse().getB_class();
                ArrayList<PNRStatus> pnrStatusList = new ArrayList<>();
                // Each passenger becomes one PNRStatus in reply order, with the name stored
                // through setPassNum.
                for (Passengers passengers : pnrRootGo.getResponse().getPassengers()) {
                    PNRStatus status = new PNRStatus();
                    status.setPassNum(passengers.getName());
                    status.setBookingStatus(passengers.getBooking_status());
                    status.setCurrentStatus(passengers.getCurrent_status());
                    pnrStatusList.add(status);
                    this.statusBuilder.element = statusBuilder.element + passengers.getCurrent_status() + ",";
                }
                root.pnrStatusList = pnrStatusList;

                Intent intent = new Intent(fragment.getHostActivity(), PNRResult.class);
                // The result goes in under the key PNR_STATUS, serialized by Gson as
                // PNRResultRoot.
                intent.putExtra("PNR_STATUS", new Gson().toJson(root, PNRResultRoot.class));
                // Through the host screen: the user may have left the tab, detaching the fragment.
                fragment.getHostActivity().startActivity(intent);
                // The animation applies to the transition just started, so it has to follow
                // startActivity.
                fragment.getHostActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

                SharedPreferences sharedPreferences = ApphuntActivity.getInstance()
                        .getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE);
                // PnrSearchFragment.onCreateView reads this key to prefill the input the next time
                // the screen is built.
                sharedPreferences.edit().putString("search_pnr_no", this.pnrNumber).apply();
                PNRStatusDatabase checkPnrStatus = new PNRStatusDatabase();
                checkPnrStatus.setPnrNumber(pnrRootGo.getResponse().getPnr_number());
                checkPnrStatus.setPnrStatus(new Gson().toJson(root, PNRResultRoot.class));
                checkPnrStatus.setUpdateTime(System.currentTimeMillis());
                checkPnrStatus.setChartStatus(pnrRootGo.getResponse().getTicket_status().getTitle());
                checkPnrStatus.setCurrentStatus(statusBuilder.element);

                Context context = this.fragment.getHostActivity();
                // The database is built from the application context, so it does not hold on to
                // the host activity.
                if (UserDatabase.instance == null) {
                    synchronized (UserDatabase.class) {
                        if (UserDatabase.instance == null) {
                            UserDatabase.instance = Room.databaseBuilder(context.getApplicationContext(),
                                    UserDatabase.class, "user_db").allowMainThreadQueries().build();
                        }
                    }
                }
                UserDatabase pnrUserDatabase = UserDatabase.instance;
                PNRStatusDAO pnrStatusDao = pnrUserDatabase.pnrStatusDAO();

                // An unknown number is inserted. A known number reuses the stored id, so the
                // update overwrites that row instead of adding a duplicate entry.
                PNRStatusDatabase savedStatus = pnrStatusDao.getPNRByNumber(checkPnrStatus.getPnrNumber());
                if (savedStatus == null) {
                    pnrStatusDao.insertPNRStatus(checkPnrStatus);
                } else {
                    checkPnrStatus.setPnrId(savedStatus.getPnrId());
                    pnrStatusDao.updatePNRStatus(checkPnrStatus);
                }

                AppUtils.savePnrNumber(pnrRootGo.getResponse().getPnr_number(), "PNR Search");
                Activity activity = fragment.getHostActivity();
                String pnrNumberForEvent = pnrRootGo.getResponse().getPnr_number();
                // Logs a pnr_number event with the number under the key PNR.
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
                Bundle bundle = new Bundle();
                bundle.putString("PNR", pnrNumberForEvent);
                analytics.logEvent("pnr_number", bundle);
            } else {
                // The reply's error text is shown unchanged, using the long toast duration.
                Toast.makeText(fragment.getHostActivity(), pnrRootGo.getError(),
                        Toast.LENGTH_LONG).show();
            }
        }
        // Runs after success, after an error reply, and after a parse failure alike.
        this.fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A network failure only hides the spinner; the user sees no message.
        this.fragment.progressBar.setVisibility(View.GONE);
    }
}
