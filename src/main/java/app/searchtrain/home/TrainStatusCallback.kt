/*
 * Turns the raw JSON string from a train lookup call into a one-train search result and opens the
 * result screen for it. onResponse normalizes class codes in the body and parses it with Gson.
 * When the server returns an error, its message is shown as a toast. Otherwise a TrainInfo is
 * built, wrapped in a TrainInfoRoot, serialized back to JSON and sent with the origin and
 * destination codes to SearchTrainResult. The owning SearchTrainFragment supplies the context, and
 * its loading indicator is hidden on every path.
 */
package app.searchtrain.home

import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.ads.AppUtils
import app.common.Checks
import com.google.gson.Gson
import com.safedk.android.utils.Logger
import com.velrelio.irctc.R
import com.velrelio.irctc.activities.searchtrains.SearchTrainResult
import com.velrelio.irctc.model.appmodel.ClassAvailableFare
import com.velrelio.irctc.model.appmodel.TrainInfo
import com.velrelio.irctc.model.appmodel.TrainInfoRoot
import com.velrelio.irctc.model.httpmodel.livesatatusixi.LiveStatusRootixi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TrainStatusCallback(@JvmField val fragment: SearchTrainFragment) :
    Callback<String> {

    /**
     * hostActivity is force-unwrapped, so the fragment must still be attached when a failure
     * arrives.
     */
    override fun onFailure(call: Call<String>, t: Throwable) {
        fragment.hideLoading()
        Toast.makeText(
            fragment.hostActivity!!,
            "Something went wrong. Please try again after sometime.",
            Toast.LENGTH_LONG
        ).show()
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        try {
            val gson = Gson()
            // Class codes are normalized on the raw string before Gson parses it.
            val liveStatusRoot =
                gson.fromJson(
                    AppUtils.normalizeClassCodes(response.body().toString()),
                    LiveStatusRootixi::class.java
                )
            // An errors object takes priority: only its message is shown and no result screen
            // opens.
            if (liveStatusRoot.errors != null) {
                Toast.makeText(
                    fragment.requireContext(),
                    liveStatusRoot.errors.message,
                    Toast.LENGTH_LONG
                ).show()
            } else {
                val trainInfo = TrainInfo()
                val availableFaresList: MutableList<ClassAvailableFare> = ArrayList()
                val trainInfos: MutableList<TrainInfo?> = ArrayList()
                val trainInfoRoot = TrainInfoRoot()
                // Without data nothing is built or launched, and only the hideLoading call after
                // this block runs.
                if (Checks.isNotNull(liveStatusRoot) && Checks.isNotNull(liveStatusRoot.data)) {
                    trainInfo.trainName = liveStatusRoot.data.info.localName
                    trainInfo.trainNumber = liveStatusRoot.data.info.code
                    trainInfo.fromStn = liveStatusRoot.data.info.origin.localName
                    trainInfo.sourceStationCode = liveStatusRoot.data.info.origin.code
                    trainInfo.toSnt = liveStatusRoot.data.info.destination.localName
                    trainInfo.destinationStationCode = liveStatusRoot.data.info.destination.code
                    trainInfo.arrivalTime = liveStatusRoot.data.info.destArrive
                    trainInfo.departureTime = liveStatusRoot.data.info.orgDepart
                    trainInfo.runsOn = ""
                    // doo is read as a comma-separated list of three-letter day names.
                    if (liveStatusRoot.data.info.doo.isNotEmpty() && liveStatusRoot.data.info.doo.isNotBlank()) {
                        // There are seven slots, Sunday first. Tokens that match no day name are
                        // ignored and leave every slot empty.
                        val runsFlag = arrayOf("", "", "", "", "", "", "")
                        val split: List<String> =
                            liveStatusRoot.data.info.doo.split(",")
                        for (s in split) {
                            when (s) {
                                "Sun" -> runsFlag[0] = "Y"
                                "Mon" -> runsFlag[1] = "Y"
                                "Tue" -> runsFlag[2] = "Y"
                                "Wed" -> runsFlag[3] = "Y"
                                "Thu" -> runsFlag[4] = "Y"
                                "Fri" -> runsFlag[5] = "Y"
                                "Sat" -> runsFlag[6] = "Y"
                            }
                        }
                        // Joins the slots with commas and no trailing comma. For example,
                        // "Mon,Wed,Sat" becomes ",Y,,Y,,,Y".
                        var k = 0
                        while (k <= 6) {
                            trainInfo.runsOn = if (k == 6) {
                                StringBuilder().append(trainInfo.runsOn)
                                    .append(runsFlag[k]).toString()
                            } else {
                                StringBuilder().append(trainInfo.runsOn)
                                    .append(runsFlag[k])
                                    .append(",").toString()
                            }
                            k++
                        }
                    } else {
                        // An empty or blank doo is copied unchanged instead of being expanded.
                        trainInfo.runsOn = liveStatusRoot.data.info.doo
                    }
                    trainInfo.distance = ""
                    val availableClasses: MutableList<String> = ArrayList()
                    // Each class code gets its own ClassAvailableFare in the same order. Codes
                    // outside the five mapped ones pass through unchanged.
                    for (classType in liveStatusRoot.data.info.trainClassTypes) {
                        val availableFares = ClassAvailableFare()
                        // Map class codes to their display form (e.g. "A1" -> "1A")
                        availableFares.trainAvailableClasses = when(classType){
                            "A1"->"1A"
                            "A2"->"2A"
                            "A3"->"3A"
                            "S2"->"2S"
                            "E3"->"3E"
                            else->classType
                        }

                        availableFaresList.add(availableFares)
                        availableClasses.add(availableFares.trainAvailableClasses)
                        // The same list is reassigned on each pass, so it ends up holding every
                        // fare. If there are no classes, trainAvailableClasses is never set.
                        trainInfo.trainAvailableClasses = availableFaresList
                    }
                    // classList holds the display codes, parallel to the fare list.
                    trainInfo.classList = availableClasses
                    trainInfos.add(trainInfo)
                    trainInfoRoot.status = true
                    trainInfoRoot.message = "Success"
                    trainInfoRoot.trainInfos = trainInfos

// open Activity to show Result from Live Train Status
                    val intent = Intent(fragment.hostActivity!!, SearchTrainResult::class.java)
                    // The result crosses to the next screen as a JSON string, so the receiver must
                    // read it back as a TrainInfoRoot.
                    intent.putExtra("Search_Result", Gson().toJson(trainInfoRoot, TrainInfoRoot::class.java))
                    intent.putExtra("fromStn", liveStatusRoot.data.info.origin.code)
                    intent.putExtra("toStn", liveStatusRoot.data.info.destination.code)
                    startActivitySafely(fragment,intent)
                    // The custom transition is applied right after the activity starts, so it
                    // affects this launch.
                    fragment.requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
                    fragment.hideLoading()
                }
            }
            fragment.hideLoading()
        } catch (e: Exception) {
            // Parsing or null-access failures land here. The loading indicator is hidden and the
            // raw body is logged with the exception.
            fragment.hideLoading()
            AppUtils.logError("Train Data: " + response.body().toString(), e)
        }
    }

    companion object {
        @JvmStatic
        fun startActivitySafely(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
