/*
 * Merges a live running-status reply for one train into the route already held by the
 * LiveStatusResult activity, then redraws that activity's view. A non-empty body is parsed with
 * Gson into a LiveStatusRootixi. Its current station, cancellation or diversion span, last-update
 * stamp, per-station times and total lateness are copied onto activity.liveStatusRoot, which must
 * already hold data before the reply arrives. From the current station code it derives a route
 * index and, for an intermediate stop, an intermediate index; these two indexes drive the status
 * and delay messages. Every path that reaches the end of onResponse hides the center progress view
 * and stops the refresh button's animation.
 */
package app.livestatus.callback;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.velrelio.irctc.activities.livestatus.LiveStatusResult;
import com.velrelio.irctc.database.TrainDatabase;
import com.velrelio.irctc.model.httpmodel.livesatatusixi.LiveStatusRootixi;
import com.velrelio.irctc.model.httpmodel.livesatatusixi.Stations;

import app.common.Checks;

import app.ads.AppUtils;
import app.ui.IdRes;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Typed on String, so the body arrives as raw text and is parsed inside onResponse rather than by
 * a converter.
 */
public final class RouteStatusCallback implements Callback<String>{
    /**
     * The success path reads and changes this activity's liveStatusRoot and redraws its views.
     */
    public final LiveStatusResult activity;
    /**
     * Written into the stored data, and logged in place of the body when a parse fails.
     */
    public final String trainNumber;

    public RouteStatusCallback(LiveStatusResult activity, String trainNumber) {
        this.activity = activity;
        this.trainNumber = trainNumber;
    }
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A network or conversion failure only stops the loading indicators and shows a toast; the
        // stored status is left as it was.
        activity.findViewById(IdRes.centerProgress).setVisibility(View.GONE);
        activity.findViewById(IdRes.refreshLiveStatus).clearAnimation();
        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // A null or empty body goes to the else branch, which only stops the loading indicators.
        if(Checks.isNotNullOrEmpty(response.body())){
            // A body containing an empty JSON object anywhere is treated as no data; that path
            // only stops the progress bar and the refresh button, showing no message.
            if(!Objects.requireNonNull(response.body()).contains("{}")){
                try{
                    Gson gson = new Gson();
                    // Class codes in the raw text are normalized before parsing; a malformed body
                    // throws here and ends in the outer catch.
                    LiveStatusRootixi runningStatusRootixi = gson.fromJson(AppUtils.INSTANCE.normalizeClassCodes(String.valueOf(response.body())),LiveStatusRootixi.class);
                    assert activity.liveStatusRoot != null;
                    activity.liveStatusRoot.getData().setTrainnumber(trainNumber);

                    // The current station is overwritten only when the reply names one, so an
                    // empty value keeps the code already stored.
                    if(Checks.isNotNullOrEmpty(runningStatusRootixi.getData().getCurStn())){
                        assert activity.liveStatusRoot != null;
                        activity.liveStatusRoot.getData().setCurrentStnCode(runningStatusRootixi.getData().getCurStn());
                    }

                    // Cancellation data is stored only when both ends of the span are present. If
                    // the span is not the full run and idMsg is neither "1" nor "2", the codes are
                    // saved but the status text keeps its old value.
                    if(Checks.isNotNullOrEmpty(runningStatusRootixi.getData().getCncldFrmStn())
                            && Checks.isNotNullOrEmpty(runningStatusRootixi.getData().getCncldToStn())){
                        assert activity.liveStatusRoot != null;
                        activity.liveStatusRoot.getData().setCnclFrom(runningStatusRootixi.getData().getCncldFrmStn());
                        activity.liveStatusRoot.getData().setCnclTo(runningStatusRootixi.getData().getCncldToStn());
                        // The span counts as a full cancellation when it starts at the first
                        // listed station and ends at index size minus 2. Example: with stations A,
                        // B, C, D, the span A to C counts as full, while A to D falls through to
                        // the idMsg checks.
                        if(Objects.equals(runningStatusRootixi.getData().getCncldFrmStn(),runningStatusRootixi.getData().getStations().get(0).getStnCode())
                                && Objects.equals(runningStatusRootixi.getData().getCncldToStn(),runningStatusRootixi.getData().getStations().get(runningStatusRootixi.getData().getStations().size()-2).getStnCode())){
                            activity.liveStatusRoot.getData().setCnclStatus("Train is fully cancelled between "+ runningStatusRootixi.getData().getCncldFrmStn() + " to "+ runningStatusRootixi.getData().getCncldToStn());
                        }else if(Checks.isNotNullOrEmpty(runningStatusRootixi.getData().getIdMsg()) && runningStatusRootixi.getData().getIdMsg().equals("1")){
                            activity.liveStatusRoot.getData().setCnclStatus("The train is cancelled between "+ runningStatusRootixi.getData().getCncldFrmStn() + " to "+ runningStatusRootixi.getData().getCncldToStn());
                        }else if(Checks.isNotNullOrEmpty(runningStatusRootixi.getData().getIdMsg()) && runningStatusRootixi.getData().getIdMsg().equals("2")){
                            activity.liveStatusRoot.getData().setCnclStatus("The train is diverted between "+ runningStatusRootixi.getData().getCncldFrmStn() + " to "+ runningStatusRootixi.getData().getCncldToStn());
                        }

                    }

                    // Copied even when empty, so a reply without a stamp clears the old one and
                    // suppresses the "Updated" line further down.
                    activity.liveStatusRoot.getData().setLastUpdated(runningStatusRootixi.getData().getLastUpdated());
                    // Both lists must be non-empty. Otherwise no per-station data is merged, and
                    // the current indexes keep whatever values they already held.
                    if(Checks.hasItems(runningStatusRootixi.getData().getStations())
                    && Checks.hasItems(activity.liveStatusRoot.getData().getRoute())){
                        // Each reply station triggers a scan of the whole stored route. The
                        // current-station marking inside gives the same result on every pass,
                        // while times are copied only onto entries whose codes match.
                        for(Stations xiRoute : runningStatusRootixi.getData().getStations()){
                            int sizeOfRoute = activity.liveStatusRoot.getData().getRoute().size();
                            if(sizeOfRoute>0){
                                for(int i=0;i<sizeOfRoute;i++){
                                   // Flags each route entry whose code equals the current station
                                   // code; getCurrentStnCode() must be non-null here.
                                   activity.liveStatusRoot.getData().getRoute().get(i).setCurrent(
                                           activity.liveStatusRoot.getData().getCurrentStnCode().equals(
                                                   activity.liveStatusRoot.getData().getRoute().get(i).getStationcode()
                                           )
                                    );

                                   if(activity.liveStatusRoot.getData().getCurrentStnCode().equals(
                                           activity.liveStatusRoot.getData().getRoute().get(i).getStationcode()
                                   )){
                                       // If several route entries share the code, the last match
                                       // sets the index.
                                       activity.liveStatusRoot.getData().setCurrentIndex(i);
                                   }
                                   // Intermediate stops are searched only while currentIndex is
                                   // -1. A hit records the parent entry i and the stop j. Example:
                                   // a current code found as stop 2 under entry 5 gives
                                   // currentIndex 5 and currentIntermediateIndex 2.
                                   if(activity.liveStatusRoot.getData().getCurrentIndex()==-1
                                           && activity.liveStatusRoot.getData().getRoute().get(i).getIntermediate().size()>0){
                                       int sizeOfIntermediate = activity.liveStatusRoot.getData().getRoute().get(i).getIntermediate().size();
                                       if(sizeOfIntermediate>0){
                                           for(int j=0;j<sizeOfIntermediate;j++){
                                               if(activity.liveStatusRoot.getData().getCurrentStnCode().equals(
                                                       activity.liveStatusRoot.getData().getRoute().get(i).getIntermediate().get(j).getStationcode()
                                               )){
                                                   activity.liveStatusRoot.getData().setCurrentIndex(i);
                                                   activity.liveStatusRoot.getData().setCurrentIntermediateIndex(j);
                                               }
                                           }
                                       }
                                   }

                                   // Arrival time is stored in both the time and the date field,
                                   // and the departure time in the date field only.
                                   if(xiRoute.getStnCode().equals(
                                           activity.liveStatusRoot.getData().getRoute().get(i).getStationcode()
                                   )){


                                       activity.liveStatusRoot.getData().getRoute().get(i).setActarr(xiRoute.getActArr());

                                       activity.liveStatusRoot.getData().getRoute().get(i).setActarrdate(xiRoute.getActArr());

                                       activity.liveStatusRoot.getData().getRoute().get(i).setActdepdate(xiRoute.getActDep());
                                       if(Checks.isNotNullOrEmpty(xiRoute.getDelayArr())){
                                           // Delay is only replaced when the reply carries one, so
                                           // an empty value keeps the earlier delay.
                                           activity.liveStatusRoot.getData().getRoute().get(i).setDelaytime(xiRoute.getDelayArr());
                                       }

                                       if(Checks.isNotNullOrEmpty(xiRoute.getDistance())){
                                           // Distance arrives as decimal text and is rounded with
                                           // Math.rint, which rounds half to even: "12.5" gives 12
                                           // and "13.5" gives 14. Non-numeric text throws into the
                                           // outer catch.
                                           activity.liveStatusRoot.getData().getRoute().get(i).setDistance((int) Math.rint(Double.parseDouble(xiRoute.getDistance())));
                                       }

                                       if(Checks.hasItems(xiRoute.getPlatformArray())){
                                           // Only the first platform in the array is kept.
                                           activity.liveStatusRoot.getData().getRoute().get(i).setPlatform(xiRoute.getPlatformArray()[0]);
                                       }
                                       // Scheduled arrival is likewise written to both the time
                                       // and the date field.
                                       activity.liveStatusRoot.getData().getRoute().get(i).setScharr(xiRoute.getSchArrTime());
                                       activity.liveStatusRoot.getData().getRoute().get(i).setScharrdate(xiRoute.getSchArrTime());

                                       activity.liveStatusRoot.getData().getRoute().get(i).setSchdepdate(xiRoute.getSchDepTime());


                                   }
                                }
                            }
                        }
                    }
                    if(Checks.isNotNullOrEmpty(activity.liveStatusRoot.getData().getCurrentStnCode())){
                        // Station names come from the local database, looked up by the current
                        // code.
                        List<String> stationNames = TrainDatabase.getInstance(activity).getStationDataDao().getStationName(activity.liveStatusRoot.getData().getCurrentStnCode());
                        // A current index of 0 with no intermediate hit means the train is at its
                        // first route entry, and it is shown as waiting.
                        if(activity.liveStatusRoot.getData().getCurrentIndex()==0
                                && activity.liveStatusRoot.getData().getCurrentIntermediateIndex()==-1){
                            activity.liveStatusRoot.getData().setMessage("Waiting for status update");
                        }else if(activity.liveStatusRoot.getData().getCurrentIndex() !=-1
                                && activity.liveStatusRoot.getData().getCurrentIntermediateIndex()>-1){
                            // For an intermediate stop, the first database name for the code is
                            // used.
                            activity.liveStatusRoot.getData().setMessage("Arrived at "+stationNames.get(0));
                        }else {
                            // Falls back to the raw station code when the database has no name for
                            // it.
                            if(!stationNames.isEmpty()){
                                activity.liveStatusRoot.getData().setMessage("Arrived at "+ stationNames.get(0));
                            }else {
                                activity.liveStatusRoot.getData().setMessage("Arrived at "+ activity.liveStatusRoot.getData().getCurrentStnCode());
                            }

                        }
                    }

                    if(Checks.isNotNullOrEmpty(activity.liveStatusRoot.getData().getLastUpdated())){

                        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatLocale = AppUtils.INSTANCE.getDateTimeFormat();

                        // Parsed with the app's date-time pattern; text that does not fit the
                        // pattern throws ParseException into the outer catch.
                        long date_ms = Objects.requireNonNull(formatLocale.parse(activity.liveStatusRoot.getData().getLastUpdated())).getTime();

                        long diff_ms = System.currentTimeMillis()-date_ms;

                        // toMinutes truncates the difference. Example: a stamp 95.9 minutes old
                        // gives 95, shown as formatDuration(95) followed by " ago".
                        long differenceInMinutes = TimeUnit.MILLISECONDS.toMinutes(diff_ms);

                        String timeString = AppUtils.INSTANCE.formatDuration(differenceInMinutes)+" ago";

                        activity.liveStatusRoot.getData().setMessage(activity.liveStatusRoot.getData().getMessage()
                        +"\n Updated "+ timeString);

                    }

                    // A missing total or a value of "0" leaves delayMsg unchanged.
                    if(Checks.isNotNullOrEmpty(runningStatusRootixi.getData().getTotalLateMins())
                            && !Objects.equals(runningStatusRootixi.getData().getTotalLateMins(), "0")){
                        // Failures here are logged with the raw body and swallowed, so the view is
                        // still refreshed afterwards.
                        try{
                            long lateTimeInMinutes = Long.parseLong(runningStatusRootixi.getData().getTotalLateMins());

                            String delayStationName ="";
                            // Uses the intermediate stop's name when one was found, and otherwise
                            // the main route entry's name. With neither index set, the message
                            // ends right after "at ".
                            if(activity.liveStatusRoot.getData().getCurrentIndex()>-1
                                    ||activity.liveStatusRoot.getData().getCurrentIntermediateIndex()>-1
                            ){
                                if(activity.liveStatusRoot.getData().getCurrentIntermediateIndex()>-1){
                                    delayStationName = delayStationName+ activity.liveStatusRoot.getData().getRoute().get(
                                            activity.liveStatusRoot.getData().getCurrentIndex()
                                    ).getIntermediate().get(
                                            activity.liveStatusRoot.getData().getCurrentIntermediateIndex()
                                    ).getStationname();
                                }else
                                    delayStationName= delayStationName +activity.liveStatusRoot.getData().getRoute().get(
                                            activity.liveStatusRoot.getData().getCurrentIndex()
                                    ).getStationname();
                            }

                            activity.liveStatusRoot.getData().setDelayMsg(
                                    "Delay by "+ AppUtils.INSTANCE.formatDuration(lateTimeInMinutes)
                                            +" at "+ delayStationName
                            );
                        }catch (Exception e){

                            AppUtils.INSTANCE.logError(String.valueOf(response.body()), e);
                        }
                    }

                    // This view refresh runs only on full success; any exception skips the
                    // refresh, and the progress bar and the button are stopped after the catch.
                    activity.updateLiveStatusView(activity.liveStatusRoot);
                    activity.findViewById(IdRes.centerProgress).setVisibility(View.GONE);
                    activity.findViewById(IdRes.refreshLiveStatus).clearAnimation();
                }catch (Exception e1){
                    activity.findViewById(IdRes.centerProgress).setVisibility(View.GONE);
                    String wrongResponse;
                    // Logs the body when it holds usable text, and otherwise the train number.
                    if(Checks.isNotNullOrEmpty(response.body())&&!Objects.requireNonNull(response.body()).contains("{}")){
                        wrongResponse = String.valueOf(response.body());
                    }else {
                        wrongResponse = trainNumber;
                    }
                    AppUtils.INSTANCE.logError(wrongResponse,e1);
                    Toast.makeText(activity,"Something went wrong...", Toast.LENGTH_LONG).show();
                }
            }
            // Runs after both success and failure of the parse, and also when the body contained
            // "{}".
            activity.findViewById(IdRes.centerProgress).setVisibility(View.GONE);
            activity.findViewById(IdRes.refreshLiveStatus).clearAnimation();

        }else {
            activity.findViewById(IdRes.centerProgress).setVisibility(View.GONE);
            activity.findViewById(IdRes.refreshLiveStatus).clearAnimation();
        }
    }
}
