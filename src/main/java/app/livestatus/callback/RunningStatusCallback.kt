/*
 * Merges a train's live running status from a Retrofit string response into the data held by
 * LiveStatusResult, then asks that activity to redraw. The body is parsed into RunningRootWi, and
 * its name, current station, cancellation details and last-updated time are copied onto
 * activity.liveStatusRoot.data. Each live schedule entry is then matched against the stored route
 * by station code to fill in times, distance, platform and coordinates, and to find the current
 * station or intermediate stop. A status line, an update age and a delay line are built from the
 * merged data. The activity's liveStatusRoot must be set before the callback runs, because it is
 * dereferenced with !!.
 */
package app.livestatus.callback;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.velrelio.irctc.activities.livestatus.LiveStatusResult;
import com.velrelio.irctc.database.TrainDatabase;
import com.velrelio.irctc.model.httpmodel.livestatus_wi.RunningRootWi;

import app.common.Checks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.ui.IdRes;
import app.ads.AppUtils;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Writes into the activity's liveStatusRoot in place. The trainNumber passed in, not a value from
 * the response, becomes the data's trainnumber.
 */
class RunningStatusCallback(
    @JvmField val activity: LiveStatusResult,
    @JvmField val trainNumber: String?
) : Callback<String?> {
    override fun onResponse(call: Call<String?>, response: Response<String?>) {
        val gson = Gson()
        val runningStatusRootwi =
            gson.fromJson(AppUtils.normalizeClassCodes(response.body().toString()), RunningRootWi::class.java)
        if (Checks.isNotNull(runningStatusRootwi)) {
            // The live fields are copied only when the activity already holds a data object to
            // receive them.
            if (Checks.isNotNull(activity.liveStatusRoot!!.data)) {
                activity.liveStatusRoot?.data?.trainname = runningStatusRootwi.train_name
                activity.liveStatusRoot?.data?.trainnumber = trainNumber
                // An empty curStn keeps the station code that was already stored, so the
                // current-station search below uses the older value.
                if (Checks.isNotNullOrEmpty(runningStatusRootwi.curStn)) {
                    activity.liveStatusRoot?.data?.currentStnCode = runningStatusRootwi.curStn
                }
                if (Checks.isNotNull(runningStatusRootwi.cancelled_info)) {
                    activity.liveStatusRoot?.data?.cnclFrom = runningStatusRootwi.cancelled_info.source_station
                    activity.liveStatusRoot?.data?.cnclTo = runningStatusRootwi.cancelled_info.destination_station
                    // Picks the cancellation text from error_code and fully_cancelled. "1" with
                    // "true" means fully cancelled, "1" with "false" means partly cancelled, and
                    // "2" with "false" means diverted. Any other pair, such as "2" with "true",
                    // leaves cnclStatus as it was.
                    if (Checks.isNotNullOrEmpty(runningStatusRootwi.cancelled_info.error_code) && runningStatusRootwi.cancelled_info.error_code == "1" && runningStatusRootwi.cancelled_info.fully_cancelled.equals(
                            "true",
                            ignoreCase = true
                        )
                    ) {
                        activity.liveStatusRoot?.data?.cnclStatus = "Train is fully cancelled from " +
                                runningStatusRootwi.cancelled_info.source_station + " to " + runningStatusRootwi.cancelled_info.destination_station
                    } else if (Checks.isNotNullOrEmpty(runningStatusRootwi.cancelled_info.error_code) && runningStatusRootwi.cancelled_info.error_code == "1" && runningStatusRootwi.cancelled_info.fully_cancelled.equals(
                            "false",
                            ignoreCase = true
                        )
                    ) {
                        activity.liveStatusRoot?.data?.cnclStatus = "The train is cancelled between " +
                                runningStatusRootwi.cancelled_info.source_station + " to " + runningStatusRootwi.cancelled_info.destination_station
                    } else if (Checks.isNotNullOrEmpty(runningStatusRootwi.cancelled_info.error_code) && runningStatusRootwi.cancelled_info.error_code == "2" && runningStatusRootwi.cancelled_info.fully_cancelled.equals(
                            "false",
                            ignoreCase = true
                        )
                    ) {
                        activity.liveStatusRoot?.data?.cnclStatus = "The train is diverted between " +
                                runningStatusRootwi.cancelled_info.source_station + " to " + runningStatusRootwi.cancelled_info.destination_station
                    }
                }
                activity.liveStatusRoot?.data?.lastUpdated = runningStatusRootwi.lastUpdated
                // Both the live schedule and the stored route must have entries. If either is
                // empty, a toast is shown, but the message and delay steps below still run.
                if (Checks.hasItems(runningStatusRootwi.days_schedule) && !runningStatusRootwi.days_schedule.isEmpty()) {
                    if (Checks.hasItems(activity.liveStatusRoot?.data?.route) && activity.liveStatusRoot?.data?.route?.isNotEmpty()!!
                    ) {
                        // Merge the live schedule into the stored route and locate the current (intermediate) station
                        for (wiRoute in runningStatusRootwi.days_schedule) {
                            // The whole route is scanned once for every live entry. The isCurrent
                            // flags and currentIndex come out the same on each pass, so only the
                            // field copying depends on wiRoute.
                            for (i in 0 until activity.liveStatusRoot?.data?.route?.size!!) {
                                val route = activity.liveStatusRoot!!.data!!.route!![i]
                                route.isCurrent = activity.liveStatusRoot!!.data!!
                                    .currentStnCode.equals(route.stationcode)
                                if (activity.liveStatusRoot!!.data!!.currentStnCode.equals(route.stationcode)) {
                                    activity.liveStatusRoot!!.data!!.currentIndex = i
                                }
                                // Intermediate stops are searched only while no main station has
                                // matched. Once a stop matches, currentIndex is no longer -1, so
                                // later route entries skip this search. currentIndex then points
                                // at the parent route entry and currentIntermediateIndex at the
                                // stop within it.
                                if (activity.liveStatusRoot!!.data!!
                                        .currentIndex == -1 && route.intermediate!!.size > 0
                                ) {
                                    for (j in route.intermediate!!.indices) {
                                        if (activity.liveStatusRoot!!.data!!
                                                .currentStnCode.equals(route.intermediate!![j].stationcode)
                                        ) {
                                            activity.liveStatusRoot!!.data!!
                                                .currentIndex = i
                                            activity.liveStatusRoot!!.data!!
                                                .currentIntermediateIndex = j
                                        }
                                    }
                                }
                                // Only the route entry whose station code equals this live entry's
                                // code receives that entry's values.
                                if (wiRoute.station_code.equals(route.stationcode)) {
                                    route.actarr = wiRoute.actual_arrival_date
                                    route.actarrdate = wiRoute.actual_arrival_time
                                    route.actdepdate = wiRoute.actual_departure_time
                                    route.delaytime = wiRoute.delay_in_departure
                                    if (Checks.isNotNullOrEmpty(wiRoute.distance)) {
                                        // Math.rint rounds half to even, so "12.5" gives 12 and
                                        // "13.5" gives 14.
                                        route.distance =
                                            Math.rint(wiRoute.distance!!.toDouble()).toInt()
                                    }
                                    // Empty platform, lat or lng values from the response leave
                                    // the stored values in place instead of blanking them.
                                    if (Checks.isNotNullOrEmpty(wiRoute.platform)) {
                                        route.platform = wiRoute.platform
                                    }
                                    if (Checks.isNotNullOrEmpty(wiRoute.lat)) {
                                        route.latitude = wiRoute.lat!!.toDouble()
                                    }
                                    if (Checks.isNotNullOrEmpty(wiRoute.lng)) {
                                        route.longitude = wiRoute.lng!!.toDouble()
                                    }
                                    route.scharr = wiRoute.sch_arrival_date
                                    route.scharrdate = wiRoute.sch_arrival_time
                                    route.schdepdate = wiRoute.sch_departure_time
                                }
                            }
                        }
                    } else {
                        Toast.makeText(activity, "Oops...! Something went wrong", Toast.LENGTH_LONG)
                            .show()
                    }
                } else {
                    Toast.makeText(activity, "Oops...! Something went wrong", Toast.LENGTH_LONG)
                        .show()
                }
            }
            // This step and the ones after it run whether or not the merge above happened.
            val stationNames: List<String>?
            if (Checks.isNotNullOrEmpty(activity.liveStatusRoot!!.data!!.currentStnCode)) {
                // The station-name lookup uses the current station code. Its first result becomes
                // the display name.
                stationNames =
                    TrainDatabase.getInstance(activity)
                        .stationDataDao
                        .getStationName(
                            activity.liveStatusRoot!!.data!!.currentStnCode
                        )
                // Index 0 with no intermediate stop means the train is still at the first route
                // station, so a waiting message is shown instead of an arrival.
                if (activity.liveStatusRoot!!.data!!
                        .currentIndex == 0 && activity.liveStatusRoot!!.data!!
                        .currentIntermediateIndex == -1
                ) {
                    activity.liveStatusRoot!!.data!!.message =
                        "Waiting for status update"
                } else if (activity.liveStatusRoot!!.data!!
                        .currentIndex == -1 || activity.liveStatusRoot!!.data!!
                        .currentIntermediateIndex <= -1 || stationNames.isEmpty()
                ) {
                    // If the database returns no names, the raw code is used. For example, code
                    // "X" with an empty result gives "Arrived at X".
                    if (!stationNames.isEmpty()) {
                        activity.liveStatusRoot!!.data!!.message =
                            "Arrived at " + stationNames[0]
                    } else {
                        activity.liveStatusRoot!!.data!!.message =
                            "Arrived at " + activity.liveStatusRoot!!.data!!.currentStnCode
                    }
                } else {
                    activity.liveStatusRoot!!.data!!.message =
                        "Arrived at " + stationNames[0]
                }
            }
            if (Checks.isNotNullOrEmpty(activity.liveStatusRoot!!.data!!.lastUpdated)) {
                // lastUpdated must match AppUtils.dateTimeMinuteFormat. An unparsable value makes
                // parse throw, which is not caught here.
                val simpleDateFormat = AppUtils.dateTimeMinuteFormat
                val apiDate =
                    simpleDateFormat.parse(activity.liveStatusRoot!!.data!!.lastUpdated)
                val updatedAt = apiDate!!.time
                val age = System.currentTimeMillis() - updatedAt
                // The age in milliseconds is truncated to whole minutes before formatting. For
                // example, 125000 ms gives 2 minutes, which is passed to formatDuration and
                // followed by " ago".
                val ageText = AppUtils.formatDuration(TimeUnit.MILLISECONDS.toMinutes(age)) + " ago"
                // The update age is added on a new line after whatever message was set above.
                activity.liveStatusRoot!!.data!!.message =
                    activity.liveStatusRoot!!.data!!.message +
                            "\n Updated " + ageText
            }
            if (Checks.isNotNullOrEmpty(runningStatusRootwi.delay)) {
                try {
                    // The delay text is read as a float and then truncated, so "12.7" becomes 12
                    // minutes.
                    val delayMinutes = runningStatusRootwi.delay!!.toFloat().toLong()
                    var stationName = ""
                    // The station name stays empty when neither index was found, giving "Delay by
                    // ... at " with nothing after it.
                    if (activity.liveStatusRoot!!.data!!.currentIndex > -1 || activity.liveStatusRoot!!.data!!
                            .currentIntermediateIndex > -1
                    ) {
                        // An intermediate stop is named from its parent route entry at
                        // currentIndex, which the search above set together with the stop index.
                        if (activity.liveStatusRoot!!.data!!
                                .currentIntermediateIndex > -1
                        ) {
                            stationName = activity.liveStatusRoot!!.data!!.route!![activity.liveStatusRoot!!.data!!
                                .currentIndex].intermediate!![activity.liveStatusRoot!!.data!!
                                .currentIntermediateIndex].stationname.toString()
                        } else {
                            stationName = activity.liveStatusRoot!!.data!!.route!![activity.liveStatusRoot!!.data!!
                                .currentIndex].stationname.toString()
                        }
                    }
                    activity.liveStatusRoot!!.data!!.delayMsg = "Delay by " + AppUtils.formatDuration(delayMinutes) + " at " + stationName
                } catch (e: Exception) {
                    // Any parse or index error is only logged, and delayMsg keeps its previous
                    // value.
                    FirebaseCrashlytics.getInstance().log(e.toString())
                }
            }
            // The view is redrawn from the merged data before the loading indicators are cleared.
            activity.updateLiveStatusView(activity.liveStatusRoot)
            activity.findViewById<ProgressBar>(IdRes.centerProgress).visibility = View.GONE
            activity.findViewById<FloatingActionButton?>(IdRes.refreshLiveStatus)
                .clearAnimation()
        } else {
            // This branch runs when parsing gives no object. Nothing is merged; the indicators are
            // only cleared and an error toast is shown.
            activity.findViewById<ProgressBar>(IdRes.centerProgress).visibility = View.GONE
            activity.findViewById<FloatingActionButton?>(IdRes.refreshLiveStatus)
                .clearAnimation()
            Toast.makeText(activity, "Oops...! Something went wrong", Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * A network failure stops the progress bar and the refresh animation too.
     */
    override fun onFailure(call: Call<String?>, t: Throwable) {
        // onFailure does the same cleanup as the branch where parsing gives no object, and it
        // leaves liveStatusRoot untouched.
        activity.findViewById<ProgressBar>(IdRes.centerProgress).visibility = View.GONE
        activity.findViewById<FloatingActionButton?>(IdRes.refreshLiveStatus)
            .clearAnimation()
        // This toast text differs from the one used for an unusable response.
        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_LONG).show()
    }
}
