/*
 * Turns the reply of a train search into the list for the result screen, or sends the search
 * again. Retrofit calls onResponse or onFailure on this callback. onResponse decodes the body with
 * Gson into SearchTrainRoot, then builds one TrainInfo per direct train and then one per alternate
 * train; each group may arrive as a JSON array or as a single object. The collected TrainInfoRoot
 * goes to SearchTrainResult as a JSON extra, together with the station strings given to the
 * constructor. Every retry reads both station fields from the fragment's view and goes through
 * SearchTrainFragment.callTrainSearch, so the fragment owns both the loading state and the next
 * request.
 */
package app.searchtrain.home

import android.content.Intent
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.safedk.android.utils.Logger
import com.velrelio.irctc.R
import com.velrelio.irctc.activities.searchtrains.SearchTrainResult
import com.velrelio.irctc.model.appmodel.ClassAvailableFare
import com.velrelio.irctc.model.appmodel.TrainInfo
import com.velrelio.irctc.model.appmodel.TrainInfoRoot
import com.velrelio.irctc.model.httpmodel.SearchTrainRoot
import app.ads.ResponseParser
import app.common.Checks
import app.ui.IdRes
import app.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This is the Retrofit callback for a train search between two stations. On success it turns the
 * raw JSON body into a TrainInfoRoot and opens SearchTrainResult. Every failure path hides
 * progress and, while the tab is shown, calls SearchTrainFragment.callTrainSearch again.
 */
class TrainSearchCallback(val fragment: SearchTrainFragment,
    val fromStation: String, val toStation: String) : Callback<String> {

    companion object {
        @JvmStatic
        fun startFragmentActivity(fragment: Fragment, intent: Intent?) {
            // Writes a fixed debug line before the null check, so the line is logged even when no
            // activity is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }

    /**
     * Retrofit calls this when no HTTP response arrived. There is no retry count here: each
     * failure hides progress and issues another search, so a lasting outage keeps sending requests
     * for as long as the view exists.
     */
    override fun onFailure(call: Call<String>, t: Throwable) {
        this.fragment.hideLoading();
        // On failure the search is re-issued, not reported. Each station field is cut at the first
        // "-", so "ABC-Some Station" is sent as "ABC". If the fragment has no view (the user left
        // the tab), there is no retry.
        SearchTrainFragment.callTrainSearch(this.fragment, (fragment.view ?: return).findViewById<AppCompatEditText>(IdRes.fromStation)!!.text.toString().split("-").get(0), fragment.view?.findViewById<AppCompatEditText>(IdRes.toStation)!!.text.toString().split("-").get(0))
    }

    /**
     * Retrofit calls this for any HTTP response, error codes included. For an error code body() is
     * null, so that reply takes the final else branch and retries.
     */
    override fun onResponse(call: Call<String>, responseSearchTrain: Response<String>) {
        // Both checks must pass before parsing. An empty body, or one that ResponseParser.isValid
        // rejects, goes straight to the retry at the end.
        if (Checks.isNotNullOrEmpty(responseSearchTrain.body()) && ResponseParser.isValid(responseSearchTrain.body())) {
            try {
                // A body that is the JSON literal null makes Gson return null, and the !! then
                // throws into the catch below, which retries.
                val searchTrainRoot =
                    Gson().fromJson(responseSearchTrain.body(), SearchTrainRoot::class.java)!!
                // Results are built only when errorMessage is missing or empty; any text in it
                // sends the search again.
                if (!Checks.isNotNullOrEmpty(searchTrainRoot.errorMessage)) {
                    val trainInfos = ArrayList<TrainInfo>()
                    // trainInfoRoot is filled in only after both train groups have been added to
                    // trainInfos.
                    val trainInfoRoot = TrainInfoRoot()
                    val trainBtwnStnsList = searchTrainRoot.trainBtwnStnsList
                    // Both groups are read before either is used. Each may be absent, a JSON array
                    // or a single object, and each shape takes its own branch below.
                    val altenateTrainBtwnStnsList = searchTrainRoot.alternateTrainBtwnStnsList
                    // The API returns either a list of trains or a single train object
                    if (Checks.isNotNull(trainBtwnStnsList) && trainBtwnStnsList is List<*>) {
                        // The already decoded value is written back to JSON so that
                        // AppUtils.parseTrainList can read it into typed train entries.
                        val lstOfSearchTrains = AppUtils.parseTrainList(
                            Gson().toJson(trainBtwnStnsList)
                        )
                        if (Checks.hasItems(lstOfSearchTrains)) {
                            if (lstOfSearchTrains.size > 0) {
                                for (element in lstOfSearchTrains) {
                                    // Each entry becomes a new TrainInfo. The station names are
                                    // left empty and only the station codes are kept.
                                    val train = TrainInfo()
                                    val avlClasses = ArrayList< ClassAvailableFare >()
                                    train.trainName = element.trainName
                                    train.trainNumber = element.trainNumber
                                    train.fromStn = ""
                                    train.sourceStationCode = element.fromStnCode
                                    train.toSnt = ""
                                    train.destinationStationCode = element.toStnCode
                                    train.arrivalTime = element.arrivalTime
                                    train.departureTime = element.departureTime
                                    // runsOn joins the seven running values from Sunday to
                                    // Saturday with commas and no spaces. Splitting on ","
                                    // therefore gives Sunday at index 0 and Saturday at index 6.
                                    train.runsOn = element.runningSun.toString() + "," + element.runningMon + "," + element.runningTue+","+element.runningWed+","+element.runningThu+","+element.runningFri+","+element.runningSat
                                    train.distance = element.distance
                                    train.travelTime = element.duration
                                    val classNames : List<String>
                                    // avlClasses also arrives either as a list or as one string.
                                    // In the list form, each class name becomes one
                                    // ClassAvailableFare and the same names become classList.
                                    if (element.avlClasses is List<*>) {
                                        for (cls in (element.avlClasses as List<String>)) {
                                            val classFare = ClassAvailableFare()
                                            classFare.trainAvailableClasses = cls
                                            avlClasses.add(classFare)
                                            // The same list is assigned on every pass. For an
                                            // empty list this line never runs, and
                                            // trainAvailableClasses keeps whatever TrainInfo
                                            // starts with.
                                            train.trainAvailableClasses = avlClasses
                                        }
                                        classNames = element.avlClasses as List<String>
                                    } else {
                                        // A single string is split by AppUtils.toClassList, for
                                        // the ClassAvailableFare entries and for classList alike.
                                        val classText =
                                            element.avlClasses as kotlin.String
                                        for (cls in AppUtils.toClassList(classText)) {
                                            val fare: ClassAvailableFare =
                                                ClassAvailableFare()
                                            fare.trainAvailableClasses = cls
                                            avlClasses.add(fare)
                                        }
                                        train.trainAvailableClasses = avlClasses
                                        // toClassList runs a second time on the same text, so
                                        // classList and the fare entries hold the same names in
                                        // the same order as long as toClassList gives the same
                                        // output for the same input.
                                        classNames = AppUtils.toClassList(
                                            element.avlClasses as String
                                        )
                                    }
                                    // classList holds only the names, while trainAvailableClasses
                                    // wraps each name in a ClassAvailableFare that has only its
                                    // class field set here.
                                    train.classList = classNames
                                    trainInfos.add(train)
                                }
                            }
                        }

                    } else if (Checks.isNotNull(trainBtwnStnsList)) {
                        // A single train object, not in an array, is read by AppUtils.parseTrain
                        // and yields exactly one TrainInfo with the same field mapping as the list
                        // case. This local name hides the outer trainBtwnStnsList from here on.
                        val trainBtwnStnsList =
                            AppUtils.parseTrain(Gson().toJson(trainBtwnStnsList))
                        val train = TrainInfo()
                        val ratesList: MutableList<ClassAvailableFare> =
                            java.util.ArrayList<ClassAvailableFare>()
                        train.trainName =
                            trainBtwnStnsList.trainName
                        train.trainNumber =
                            trainBtwnStnsList.trainNumber
                        train.fromStn = ""
                        train.sourceStationCode =
                            trainBtwnStnsList.fromStnCode
                        train.toSnt = ""
                        train.destinationStationCode =
                            trainBtwnStnsList.toStnCode
                        train.arrivalTime =
                            trainBtwnStnsList.arrivalTime
                        train.departureTime =
                            trainBtwnStnsList.departureTime
                        train.runsOn =
                            trainBtwnStnsList.runningSun.toString() + "," + trainBtwnStnsList.runningMon + "," + trainBtwnStnsList.runningTue + "," + trainBtwnStnsList.runningWed + "," + trainBtwnStnsList.runningThu + "," + trainBtwnStnsList.runningFri + "," + trainBtwnStnsList.runningSat
                        train.distance =
                            trainBtwnStnsList.distance
                        train.travelTime =
                            trainBtwnStnsList.duration
                        val list: List<String>
                        // The class handling matches the list case: a list is used as it is, and a
                        // string is split by AppUtils.toClassList.
                        if ((trainBtwnStnsList.avlClasses is List<*>)) {
                            for (str in (trainBtwnStnsList.avlClasses as List<String>)) {
                                val classAvailableFare = ClassAvailableFare()
                                classAvailableFare.trainAvailableClasses = str
                                ratesList.add(classAvailableFare)
                                train.trainAvailableClasses = ratesList
                            }
                            list =
                                trainBtwnStnsList.avlClasses as List<String>
                        } else {
                            val element: String =
                                trainBtwnStnsList.avlClasses as String
                            for (cls in AppUtils.toClassList(element)) {
                                val classAvailableFare = ClassAvailableFare()
                                classAvailableFare.trainAvailableClasses =
                                    cls
                                ratesList.add(classAvailableFare)
                            }
                            train.trainAvailableClasses = ratesList
                            list = AppUtils.toClassList(
                                element
                            )
                        }
                        train.classList = list
                        trainInfos.add(train)
                    }
                    // The alternate group is checked on its own. A reply with both groups fills
                    // trainInfos with both, and a reply with neither leaves it empty.
                    if (Checks.isNotNull(altenateTrainBtwnStnsList) && altenateTrainBtwnStnsList is List<*>) {
                        // Alternate entries are read by AppUtils.parseAlternateTrainList and are
                        // copied into the same TrainInfo fields as direct trains, so the result
                        // screen receives one mixed list with direct trains first.
                        val lstOfSearchTrains = AppUtils.parseAlternateTrainList(
                            Gson().toJson(altenateTrainBtwnStnsList)
                        )
                        if (Checks.hasItems(lstOfSearchTrains)) {
                            if (lstOfSearchTrains.size > 0) {
                                for (element in lstOfSearchTrains) {
                                    val train = TrainInfo()
                                    val avlClasses = ArrayList< ClassAvailableFare>()
                                    train.trainName = element.trainName
                                    train.trainNumber = element.trainNumber
                                    train.fromStn = ""
                                    train.sourceStationCode = element.fromStnCode
                                    train.toSnt = ""
                                    train.destinationStationCode = element.toStnCode
                                    train.arrivalTime = element.arrivalTime
                                    train.departureTime = element.departureTime
                                    train.runsOn = element.runningSun.toString() + "," + element.runningMon + "," + element.runningTue+","+element.runningWed+","+element.runningThu+","+element.runningFri+","+element.runningSat
                                    train.distance = element.distance
                                    val classNames : List<String>
                                    // Alternate entries get the same class handling as direct
                                    // ones, with a list used directly and a string passed through
                                    // AppUtils.toClassList.
                                    if (element.avlClasses is List<*>) {
                                        for (cls in (element.avlClasses as List<String>)) {
                                            val classFare = ClassAvailableFare()
                                            classFare.trainAvailableClasses = cls
                                            avlClasses.add(classFare)
                                            train.trainAvailableClasses = avlClasses
                                        }
                                        classNames = element.avlClasses as List<String>
                                    } else {
                                        val classText =
                                            element.avlClasses as kotlin.String
                                        for (cls in AppUtils.toClassList(classText)) {
                                            val fare: ClassAvailableFare =
                                                ClassAvailableFare()
                                            fare.trainAvailableClasses = cls
                                            avlClasses.add(fare)
                                        }
                                        train.trainAvailableClasses = avlClasses
                                        classNames = AppUtils.toClassList(
                                            element.avlClasses as String
                                        )
                                    }
                                    train.classList = classNames
                                    trainInfos.add(train)
                                }
                            }
                        }

                    } else if (Checks.isNotNull(altenateTrainBtwnStnsList)) {
                        // A single alternate object is read by AppUtils.parseAlternateTrain and
                        // adds exactly one TrainInfo after any direct trains.
                        val trainBtwnStnsList =
                            AppUtils.parseAlternateTrain(Gson().toJson(altenateTrainBtwnStnsList))
                        val train = TrainInfo()
                        val ratesList: MutableList<ClassAvailableFare> =
                            java.util.ArrayList<ClassAvailableFare>()
                        train.trainName =
                            trainBtwnStnsList.trainName
                        train.trainNumber =
                            trainBtwnStnsList.trainNumber
                        train.fromStn = ""
                        train.sourceStationCode =
                            trainBtwnStnsList.fromStnCode
                        train.toSnt = ""
                        train.destinationStationCode =
                            trainBtwnStnsList.toStnCode
                        train.arrivalTime =
                            trainBtwnStnsList.arrivalTime
                        train.departureTime =
                            trainBtwnStnsList.departureTime
                        train.runsOn =
                            trainBtwnStnsList.runningSun.toString() + "," + trainBtwnStnsList.runningMon + "," + trainBtwnStnsList.runningTue + "," + trainBtwnStnsList.runningWed + "," + trainBtwnStnsList.runningThu + "," + trainBtwnStnsList.runningFri + "," + trainBtwnStnsList.runningSat
                        train.distance =
                            trainBtwnStnsList.distance
                        val list: List<String>
                        if ((trainBtwnStnsList.avlClasses is List<*>)) {
                            for (str in (trainBtwnStnsList.avlClasses as List<String>)) {
                                val classAvailableFare = ClassAvailableFare()
                                classAvailableFare.trainAvailableClasses = str
                                ratesList.add(classAvailableFare)
                                train.trainAvailableClasses = ratesList
                            }
                            list =
                                trainBtwnStnsList.avlClasses as List<String>
                        } else {
                            val element: String =
                                trainBtwnStnsList.avlClasses as String
                            for (cls in AppUtils.toClassList(element)) {
                                val classAvailableFare = ClassAvailableFare()
                                classAvailableFare.trainAvailableClasses =
                                    cls
                                ratesList.add(classAvailableFare)
                            }
                            train.trainAvailableClasses = ratesList
                            list = AppUtils.toClassList(
                                element
                            )
                        }
                        train.classList = list
                        trainInfos.add(train)
                    }
                    // Loading is hidden before the result screen opens, not after it.
                    this.fragment.hideLoading()
                    // status is true and message is "Success" even when trainInfos is empty, for
                    // example when both groups are null, so the result screen then opens with no
                    // trains.
                    trainInfoRoot.status = true
                    trainInfoRoot.message = "Success"
                    trainInfoRoot.trainInfos = trainInfos
                    // This needs a host activity. If the fragment is detached, starting the screen
                    // throws, and the catch ends the search as the view is gone.
                    var intent: Intent =
                        Intent(this.fragment.hostActivity!!, SearchTrainResult::class.java)
                    // The whole result travels as one JSON string under "Search_Result",
                    // serialized with the TrainInfoRoot type.
                    intent.putExtra("Search_Result",
                        Gson().toJson(
                            trainInfoRoot,
                            TrainInfoRoot::class.java
                        ))
                    // The stations passed on are the ones given to the constructor, not the
                    // current field text that the retries read.
                    intent.putExtra("fromStn", fromStation)
                    intent.putExtra("toStn", toStation)
                    startFragmentActivity(fragment, intent)
                    // overridePendingTransition applies to the activity start just requested, so
                    // it has to come after startFragmentActivity.
                    this.fragment.hostActivity!!
                        .overridePendingTransition(R.anim.enter, R.anim.exit);
                } else {
                    // When the service returns an error message, the search is sent again with the
                    // codes read from the input fields, while the tab is shown.
                    this.fragment.hideLoading()
                    // The return inside the argument leaves onResponse entirely, so the
                    // hideLoading after this if is skipped too; loading was already hidden above.
                    SearchTrainFragment.callTrainSearch(this.fragment, (fragment.view ?: return).findViewById<AppCompatEditText>(IdRes.fromStation)!!.text.toString().split("-").get(0), fragment.view?.findViewById<AppCompatEditText>(IdRes.toStation)!!.text.toString().split("-").get(0))
                }
                // Runs after either branch completes normally, and both branches have already
                // hidden loading by then.
                this.fragment.hideLoading()
            } catch (e: Exception) {
                // Any exception from parsing, building the list or starting the screen ends here,
                // including a null hostActivity.
                this.fragment.hideLoading()
                // The retry reads the fields again; without a view it is not made.
                SearchTrainFragment.callTrainSearch(this.fragment, (fragment.view ?: return).findViewById<AppCompatEditText>(IdRes.fromStation)!!.text.toString().split("-").get(0), fragment.view?.findViewById<AppCompatEditText>(IdRes.toStation)!!.text.toString().split("-").get(0))
            }

        } else {
            // Reached for an empty or rejected body and for HTTP error responses, whose body is
            // null.
            this.fragment.hideLoading()
            SearchTrainFragment.callTrainSearch(this.fragment, (fragment.view ?: return).findViewById<AppCompatEditText>(IdRes.fromStation)!!.text.toString().split("-").get(0), fragment.view?.findViewById<AppCompatEditText>(IdRes.toStation)!!.text.toString().split("-").get(0))
        }
    }
}
