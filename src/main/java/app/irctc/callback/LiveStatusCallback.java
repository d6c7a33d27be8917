/*
 * Handles the reply to a live-status request made from the train search screen and turns it into
 * the app's own running-status model. The string body is normalized by AppUtils and parsed with
 * Gson into LiveStatusRootixi. toRunningStatusRoot then converts it into a RunningStatusRoot,
 * which is serialized back to JSON and passed to LiveStatusResult in an intent extra. The
 * conversion walks the schedule list in order: each halting schedule opens a new route entry, and
 * each non-halting one is attached to the latest entry, so list order decides the grouping. The
 * main progress view is hidden at the end of both the success and the failure path.
 */
package app.irctc.callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.safedk.android.utils.Logger;
import com.velrelio.irctc.R;
import com.velrelio.irctc.activities.livestatus.LiveStatusResult;
import com.velrelio.irctc.activities.searchtrains.SearchTrainResult;
import com.velrelio.irctc.model.appmodel.InterMediateStations;
import com.velrelio.irctc.model.appmodel.RunningStatusData;
import com.velrelio.irctc.model.appmodel.RunningStatusRoot;
import com.velrelio.irctc.model.appmodel.RunningStatusRoute;
import com.velrelio.irctc.model.httpmodel.livesatatusixi.LiveStatusRootixi;

import app.ui.IdRes;

import app.ads.AppUtils;
import app.common.Checks;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * Retrofit callback bound to one search screen; the same instance carries no other state, so it
 * can only report results to that screen.
 */
public final class LiveStatusCallback implements Callback<String> {
    /**
     * The screen that made the request: it is the Context for the result intent, the source of the
     * transition animation, and the owner of the progress view that gets hidden.
     */
    public final SearchTrainResult activity;

    public LiveStatusCallback(SearchTrainResult searchTrainResult) {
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
     * A network or conversion failure only hides the progress view; the user sees no message and
     * nothing is retried.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.activity.findViewById(IdRes.mainProgress).setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // String.valueOf turns a null body into the text "null" instead of passing null on to
        // normalizeClassCodes, and the normalized text is what Gson parses.
        LiveStatusRootixi liveStatusRootixi = new Gson().fromJson(AppUtils.INSTANCE.normalizeClassCodes(String.valueOf(response.body())), LiveStatusRootixi.class);
        // Both the parsed root and its data must be present, because toRunningStatusRoot calls
        // getData() on them without checking.
        if (Checks.isNotNull(liveStatusRootixi) && Checks.isNotNull(liveStatusRootixi.getData())) {
            RunningStatusRoot runningStatusRoot = toRunningStatusRoot(liveStatusRootixi);
            Intent intent = new Intent(this.activity, LiveStatusResult.class);
            // The converted model travels as JSON under the "live_status_result" key, so
            // LiveStatusResult must read that key and parse it back as RunningStatusRoot.
            intent.putExtra("live_status_result", new Gson().toJson(runningStatusRoot, RunningStatusRoot.class));
            safeStartActivity(this.activity, intent);
            // Called right after starting the activity so that the enter and exit animations apply
            // to this transition.
            this.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        // Runs whether or not a result screen was started, so a response without data simply ends
        // the loading state with no message.
        this.activity.findViewById(IdRes.mainProgress).setVisibility(View.GONE);
    }

    /**
     * The RunningStatusRoot of a train route: halting schedule entries become stops, the others
     * intermediate stations of the stop before them. Also used by the live status tab.
     */
    public static RunningStatusRoot toRunningStatusRoot(LiveStatusRootixi liveStatusRootixi) {
        RunningStatusRoot runningStatusRoot = new RunningStatusRoot();
        // The runs-on text is seven comma-separated Y/N flags from Sunday to Saturday. Each flag
        // is Y when doo contains the three-letter English day name, matched case-sensitively. For
        // example, a doo of "Mon,Wed,Fri" gives "N,Y,N,Y,N,Y,N". A null doo makes the not-null
        // check throw before any flag is written.
        String doo = liveStatusRootixi.getData().getInfo().getDoo();
        Intrinsics.checkNotNullExpressionValue(doo, "runningStatusRootixi.data.info.doo");
        String sunday = StringsKt.contains(doo, "Sun", false) ? "Y," : "N,";
        StringBuilder sb = new StringBuilder();
        sb.append(sunday);
        String doo2 = liveStatusRootixi.getData().getInfo().getDoo();
        Intrinsics.checkNotNullExpressionValue(doo2, "runningStatusRootixi.data.info.doo");
        sb.append(StringsKt.contains(doo2, "Mon", false) ? "Y," : "N,");
        String sb2 = sb.toString();
        StringBuilder sb3 = new StringBuilder();
        sb3.append(sb2);
        String doo3 = liveStatusRootixi.getData().getInfo().getDoo();
        Intrinsics.checkNotNullExpressionValue(doo3, "runningStatusRootixi.data.info.doo");
        sb3.append(StringsKt.contains(doo3, "Tue", false) ? "Y," : "N,");
        String sb4 = sb3.toString();
        StringBuilder sb5 = new StringBuilder();
        sb5.append(sb4);
        String doo4 = liveStatusRootixi.getData().getInfo().getDoo();
        Intrinsics.checkNotNullExpressionValue(doo4, "runningStatusRootixi.data.info.doo");
        sb5.append(StringsKt.contains(doo4, "Wed", false) ? "Y," : "N,");
        String sb6 = sb5.toString();
        StringBuilder sb7 = new StringBuilder();
        sb7.append(sb6);
        String doo5 = liveStatusRootixi.getData().getInfo().getDoo();
        Intrinsics.checkNotNullExpressionValue(doo5, "runningStatusRootixi.data.info.doo");
        sb7.append(StringsKt.contains(doo5, "Thu", false) ? "Y," : "N,");
        String sb8 = sb7.toString();
        StringBuilder sb9 = new StringBuilder();
        sb9.append(sb8);
        String doo6 = liveStatusRootixi.getData().getInfo().getDoo();
        Intrinsics.checkNotNullExpressionValue(doo6, "runningStatusRootixi.data.info.doo");
        sb9.append(StringsKt.contains(doo6, "Fri", false) ? "Y," : "N,");
        String sb10 = sb9.toString();
        StringBuilder sb11 = new StringBuilder();
        sb11.append(sb10);
        String doo7 = liveStatusRootixi.getData().getInfo().getDoo();
        Intrinsics.checkNotNullExpressionValue(doo7, "runningStatusRootixi.data.info.doo");
        // Saturday is the last flag, so it gets no trailing comma, unlike the six flags before it.
        sb11.append(StringsKt.contains(doo7, "Sat", false) ? "Y" : "N");
        String runsOn = sb11.toString();
        // Status and message are always set to success here; this method never reports a failure
        // through them.
        runningStatusRoot.setMessage("Success");
        runningStatusRoot.setStatus(true);
        RunningStatusData runningStatusData = new RunningStatusData();
        runningStatusData.setMessage("");
        runningStatusData.setRunson(runsOn);
        // The local name and code come from the info block, not from any schedule entry.
        runningStatusData.setTrainname(liveStatusRootixi.getData().getInfo().getLocalName());
        runningStatusData.setTrainnumber(liveStatusRootixi.getData().getInfo().getCode());
        // Holds one RunningStatusRoute per halting schedule, in schedule order.
        ArrayList<RunningStatusRoute> arrayList = new ArrayList<>();
        int size = liveStatusRootixi.getData().getSchedules().size();
        // An empty schedule list skips the do-while, which would otherwise read index 0, and
        // yields an empty route.
        if (size > 0) {
            int i = 0;
            do {
                int next = i + 1;
                // Halting schedules become stops; every other schedule becomes an intermediate
                // station of the stop before it. For example, A(halts), B, C, D(halts) gives [A
                // with intermediates B and C, D with none].
                if (liveStatusRootixi.getData().getSchedules().get(i).isIfHalts()) {
                    RunningStatusRoute runningStatusRoute = new RunningStatusRoute();
                    // The first schedule is the origin and has no arrival, so the marker "START"
                    // is stored in place of a time.
                    if (i == 0) {
                        runningStatusRoute.setScharrdate("START");
                    } else {
                        StringBuilder arrival = new StringBuilder();
                        String dstArrive = liveStatusRootixi.getData().getSchedules().get(i).getDstArrive();
                        Intrinsics.checkNotNullExpressionValue(dstArrive, "runningStatusRootixi.data.schedules[i].dstArrive");
                        // The arrival is cut to its first two colon-separated fields, so
                        // "14:35:00" becomes "14:35". The value must contain at least one colon,
                        // since field 1 is read.
                        arrival.append(StringsKt.split(dstArrive, new String[]{":"}, false, 0).get(0) + ":");
                        String dstArrive2 = liveStatusRootixi.getData().getSchedules().get(i).getDstArrive();
                        Intrinsics.checkNotNullExpressionValue(dstArrive2, "runningStatusRootixi.data.schedules[i].dstArrive");
                        arrival.append(StringsKt.split(dstArrive2, new String[]{":"}, false, 0).get(1));
                        runningStatusRoute.setScharrdate(arrival.toString());
                    }
                    // Departure is copied only when present; otherwise schdepdate keeps whatever
                    // default the model has.
                    if (Checks.isNotNullOrEmpty(liveStatusRootixi.getData().getSchedules().get(i).getOrgDepart())) {
                        StringBuilder departure = new StringBuilder();
                        String orgDepart = liveStatusRootixi.getData().getSchedules().get(i).getOrgDepart();
                        Intrinsics.checkNotNullExpressionValue(orgDepart, "runningStatusRootixi.data.schedules[i].orgDepart");
                        departure.append(StringsKt.split(orgDepart, new String[]{":"}, false, 0).get(0) + ":");
                        String orgDepart2 = liveStatusRootixi.getData().getSchedules().get(i).getOrgDepart();
                        Intrinsics.checkNotNullExpressionValue(orgDepart2, "runningStatusRootixi.data.schedules[i].orgDepart");
                        departure.append(StringsKt.split(orgDepart2, new String[]{":"}, false, 0).get(1));
                        runningStatusRoute.setSchdepdate(departure.toString());
                    }
                    // Latitude, longitude, distance and day are parsed from strings. A non-numeric
                    // or null value throws and aborts the whole conversion, so no partial route is
                    // returned.
                    String latitude = liveStatusRootixi.getData().getSchedules().get(i).getDestination().getLatitude();
                    Intrinsics.checkNotNullExpressionValue(latitude, "runningStatusRootixi.dat\u2026s[i].destination.latitude");
                    runningStatusRoute.setLatitude(Double.parseDouble(latitude));
                    String longitude = liveStatusRootixi.getData().getSchedules().get(i).getDestination().getLongitude();
                    Intrinsics.checkNotNullExpressionValue(longitude, "runningStatusRootixi.dat\u2026[i].destination.longitude");
                    runningStatusRoute.setLongitude(Double.parseDouble(longitude));
                    runningStatusRoute.setStationname(liveStatusRootixi.getData().getSchedules().get(i).getDestination().getLocalName());
                    runningStatusRoute.setStationcode(liveStatusRootixi.getData().getSchedules().get(i).getDestination().getCode());
                    String distance = liveStatusRootixi.getData().getSchedules().get(i).getDistance();
                    Intrinsics.checkNotNullExpressionValue(distance, "runningStatusRootixi.data.schedules[i].distance");
                    runningStatusRoute.setDistance(Integer.parseInt(distance));
                    String dayOfArrival = liveStatusRootixi.getData().getSchedules().get(i).getDayOfArrival();
                    Intrinsics.checkNotNullExpressionValue(dayOfArrival, "runningStatusRootixi.dat\u2026schedules[i].dayOfArrival");
                    runningStatusRoute.setDay(Integer.parseInt(dayOfArrival));
                    // The origin (i == 0) and schedules without halt text get an empty halt.
                    if (liveStatusRootixi.getData().getSchedules().get(i).getHalt() == null || i <= 0) {
                        runningStatusRoute.setHalt("");
                    } else {
                        // Example: a halt of "5m" is stored as "5". Every 'm' in the text is
                        // removed, not just a trailing one.
                        String halt = liveStatusRootixi.getData().getSchedules().get(i).getHalt();
                        Intrinsics.checkNotNullExpressionValue(halt, "runningStatusRootixi.data.schedules[i].halt");
                        // When the halt text contains 'm', the text without its 'm' is stored.
                        // Otherwise the text is kept as it is.
                        runningStatusRoute.setHalt(StringsKt.contains(halt, 'm', false) ? StringsKt.replace(liveStatusRootixi.getData().getSchedules().get(i).getHalt(), "m", "", false) : liveStatusRootixi.getData().getSchedules().get(i).getHalt());
                    }
                    // The delay is always left empty, because this response is converted only from
                    // schedule data.
                    runningStatusRoute.setDelaytime("");
                    // Platform falls back to an empty string when it is null or empty.
                    runningStatusRoute.setPlatform(Checks.isNotNullOrEmpty(liveStatusRootixi.getData().getSchedules().get(i).getPlatform()) ? liveStatusRootixi.getData().getSchedules().get(i).getPlatform().toString() : "");
                    // Boolean.parseBoolean gives true only for the text "true" in any letter case;
                    // null or any other text gives false.
                    runningStatusRoute.setIswifi(Boolean.parseBoolean(liveStatusRootixi.getData().getSchedules().get(i).getDestination().getFreeWifi()));
                    // Starts an empty list so that the non-halting schedules that follow can be
                    // appended to this stop.
                    runningStatusRoute.setIntermediate(new ArrayList());
                    arrayList.add(runningStatusRoute);
                } else {
                    // Unlike a stop, both times are optional here, and no halt, day, platform or
                    // wifi is recorded.
                    InterMediateStations interMediateStations = new InterMediateStations();
                    if (Checks.isNotNullOrEmpty(liveStatusRootixi.getData().getSchedules().get(i).getOrgDepart())) {
                        StringBuilder departure = new StringBuilder();
                        String orgDepart3 = liveStatusRootixi.getData().getSchedules().get(i).getOrgDepart();
                        Intrinsics.checkNotNullExpressionValue(orgDepart3, "runningStatusRootixi.data.schedules[i].orgDepart");
                        departure.append(StringsKt.split(orgDepart3, new String[]{":"}, false, 0).get(0) + ":");
                        String orgDepart4 = liveStatusRootixi.getData().getSchedules().get(i).getOrgDepart();
                        Intrinsics.checkNotNullExpressionValue(orgDepart4, "runningStatusRootixi.data.schedules[i].orgDepart");
                        departure.append(StringsKt.split(orgDepart4, new String[]{":"}, false, 0).get(1));
                        interMediateStations.setSchdepdate(departure.toString());
                    }
                    if (Checks.isNotNullOrEmpty(liveStatusRootixi.getData().getSchedules().get(i).getDstArrive())) {
                        StringBuilder arrival = new StringBuilder();
                        String dstArrive3 = liveStatusRootixi.getData().getSchedules().get(i).getDstArrive();
                        Intrinsics.checkNotNullExpressionValue(dstArrive3, "runningStatusRootixi.data.schedules[i].dstArrive");
                        arrival.append(StringsKt.split(dstArrive3, new String[]{":"}, false, 0).get(0) + ":");
                        String dstArrive4 = liveStatusRootixi.getData().getSchedules().get(i).getDstArrive();
                        Intrinsics.checkNotNullExpressionValue(dstArrive4, "runningStatusRootixi.data.schedules[i].dstArrive");
                        arrival.append(StringsKt.split(dstArrive4, new String[]{":"}, false, 0).get(1));
                        interMediateStations.setScharrdate(arrival.toString());
                    }
                    String latitude2 = liveStatusRootixi.getData().getSchedules().get(i).getDestination().getLatitude();
                    Intrinsics.checkNotNullExpressionValue(latitude2, "runningStatusRootixi.dat\u2026s[i].destination.latitude");
                    interMediateStations.setLatitude(Double.parseDouble(latitude2));
                    String longitude2 = liveStatusRootixi.getData().getSchedules().get(i).getDestination().getLongitude();
                    Intrinsics.checkNotNullExpressionValue(longitude2, "runningStatusRootixi.dat\u2026[i].destination.longitude");
                    interMediateStations.setLongitude(Double.parseDouble(longitude2));
                    interMediateStations.setStationname(liveStatusRootixi.getData().getSchedules().get(i).getDestination().getLocalName());
                    interMediateStations.setStationcode(liveStatusRootixi.getData().getSchedules().get(i).getDestination().getCode());
                    String distance2 = liveStatusRootixi.getData().getSchedules().get(i).getDistance();
                    Intrinsics.checkNotNullExpressionValue(distance2, "runningStatusRootixi.data.schedules[i].distance");
                    interMediateStations.setDistance(Integer.parseInt(distance2));
                    // Appends to the most recent stop. This requires that an earlier schedule
                    // halted: with no stop yet, index -1 is read and the call throws.
                    arrayList.get(arrayList.size() - 1).getIntermediate().add(interMediateStations);
                }
                i = next;
            } while (i < size);
        }
        // Attached only after the loop, so the returned data always holds the complete, grouped
        // route.
        runningStatusData.setRoute(arrayList);
        runningStatusRoot.setData(runningStatusData);
        return runningStatusRoot;
    }
}
