package app.livestatus.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.gson.Gson;
import com.velrelio.irctc.R;
import com.velrelio.irctc.activities.ApphuntActivity;
import com.velrelio.irctc.activities.livestatus.LiveStatusResult;
import com.velrelio.irctc.model.appmodel.InterMediateStations;
import com.velrelio.irctc.model.appmodel.RunningStatusData;
import com.velrelio.irctc.model.appmodel.RunningStatusRoot;
import com.velrelio.irctc.model.appmodel.RunningStatusRoute;
import com.velrelio.irctc.model.httpmodel.livesatatusixi.LiveStatusRootixi;
import com.velrelio.irctc.model.httpmodel.livesatatusixi.Schedules;

import app.ads.AppUtils;
import app.common.Checks;
import app.ui.IdRes;

import java.util.ArrayList;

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
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        fragment.progressBar.setVisibility(View.GONE);
        LiveStatusRootixi rootixi = new Gson().fromJson(AppUtils.normalizeClassCodes(String.valueOf(response.body())), LiveStatusRootixi.class);
        if (Checks.isNotNull(rootixi) && Checks.isNotNull(rootixi.getData())) {
            AutoCompleteTextView trainNameView = fragment.rootView.findViewById(IdRes.numberText);
            ApphuntActivity.getInstance().getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE)
                    .edit().putString("live_train_no", trainNameView.getText().toString()).apply();
            Intent intent = new Intent(fragment.hostActivity, LiveStatusResult.class);
            intent.putExtra("live_status_result", new Gson().toJson(toRunningStatusRoot(rootixi), RunningStatusRoot.class));
            fragment.startActivity(intent);
            fragment.hostActivity.overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    }

    /**
     * The conversion of irctc/LiveStatusCallback: halting schedule entries become stops, the
     * others intermediate stations of the stop before them.
     */
    public static RunningStatusRoot toRunningStatusRoot(LiveStatusRootixi rootixi) {
        String doo = rootixi.getData().getInfo().getDoo();
        ArrayList<String> runsOn = new ArrayList<>();
        for (String day : new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"}) {
            runsOn.add(doo.contains(day) ? "Y" : "N");
        }
        RunningStatusData data = new RunningStatusData();
        data.setMessage("");
        data.setRunson(TextUtils.join(",", runsOn));
        data.setTrainname(rootixi.getData().getInfo().getLocalName());
        data.setTrainnumber(rootixi.getData().getInfo().getCode());
        ArrayList<RunningStatusRoute> route = new ArrayList<>();
        for (int i = 0; i < rootixi.getData().getSchedules().size(); i++) {
            Schedules schedule = rootixi.getData().getSchedules().get(i);
            if (schedule.isIfHalts()) {
                RunningStatusRoute stop = new RunningStatusRoute();
                stop.setScharrdate(i == 0 ? "START" : hourMinute(schedule.getDstArrive()));
                if (Checks.isNotNullOrEmpty(schedule.getOrgDepart())) {
                    stop.setSchdepdate(hourMinute(schedule.getOrgDepart()));
                }
                stop.setLatitude(Double.parseDouble(schedule.getDestination().getLatitude()));
                stop.setLongitude(Double.parseDouble(schedule.getDestination().getLongitude()));
                stop.setStationname(schedule.getDestination().getLocalName());
                stop.setStationcode(schedule.getDestination().getCode());
                stop.setDistance(Integer.parseInt(schedule.getDistance()));
                stop.setDay(Integer.parseInt(schedule.getDayOfArrival()));
                stop.setHalt(schedule.getHalt() == null || i == 0 ? "" : schedule.getHalt().replace("m", ""));
                stop.setDelaytime("");
                stop.setPlatform(Checks.isNotNullOrEmpty(schedule.getPlatform()) ? schedule.getPlatform() : "");
                stop.setIswifi(Boolean.parseBoolean(schedule.getDestination().getFreeWifi()));
                stop.setIntermediate(new ArrayList<>());
                route.add(stop);
            } else {
                InterMediateStations station = new InterMediateStations();
                if (Checks.isNotNullOrEmpty(schedule.getDstArrive())) {
                    station.setScharrdate(hourMinute(schedule.getDstArrive()));
                }
                if (Checks.isNotNullOrEmpty(schedule.getOrgDepart())) {
                    station.setSchdepdate(hourMinute(schedule.getOrgDepart()));
                }
                station.setLatitude(Double.parseDouble(schedule.getDestination().getLatitude()));
                station.setLongitude(Double.parseDouble(schedule.getDestination().getLongitude()));
                station.setStationname(schedule.getDestination().getLocalName());
                station.setStationcode(schedule.getDestination().getCode());
                station.setDistance(Integer.parseInt(schedule.getDistance()));
                route.get(route.size() - 1).getIntermediate().add(station);
            }
        }
        data.setRoute(route);
        RunningStatusRoot root = new RunningStatusRoot();
        root.setMessage("Success");
        root.setStatus(true);
        root.setData(data);
        return root;
    }

    // "HH:mm" out of a time such as "17:05" or "17:05:00".
    private static String hourMinute(String time) {
        String[] parts = time.split(":");
        return parts[0] + ":" + parts[1];
    }
}
