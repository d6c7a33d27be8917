/*
 * Drives a train search screen: it restores the last From, To and train-number entries from shared
 * preferences, lets the user pick stations through a dialog, swap them and choose a date, then
 * starts one of two lookups. A station search either calls fetchTrainsBetween, which downloads a
 * caret- and comma-delimited text reply, parses it into TrainInfo objects and opens
 * SearchTrainResult with them as JSON, or, outside two fixed half-hour windows, posts a JSON
 * SearchTrainRequest that TrainSearchCallback handles. A train-number search sends the text before
 * the first dash to a route request handled by TrainStatusCallback. The selectingFrom and
 * selectingTo flags record which field the open station dialog should fill until onStationSelected
 * receives the choice.
 */
package app.searchtrain.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageButton
import android.widget.Toast
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import com.safedk.android.utils.Logger
import com.velrelio.irctc.R
import com.velrelio.irctc.activities.ApphuntActivity
import com.velrelio.irctc.activities.main.CommonViewModel
import com.velrelio.irctc.activities.searchtrains.SearchTrainResult
import com.velrelio.irctc.database.entity.Stations
import com.velrelio.irctc.http.HttpService
import com.velrelio.irctc.http.ServiceGenerator
import com.velrelio.irctc.model.appmodel.ClassAvailableFare
import com.velrelio.irctc.model.appmodel.TrainInfo
import com.velrelio.irctc.model.appmodel.TrainInfoRoot
import com.velrelio.irctc.model.httpmodel.SearchTrainRequest
import com.velrelio.irctc.utils.NewUtil
import app.ads.AppUtils
import app.ads.DatePickerFragment
import app.belsarix.TempTrainsAdapter
import app.common.Checks
import app.ui.IdRes
import app.ui.stations.StationDialogFragment
import java.time.LocalTime
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the listener for StationDialogFragment, so each picked station comes back through
 * onStationSelected on this fragment.
 */
class SearchTrainFragment : BaseHiltFragment(), StationDialogFragment.OnStationSelectedListener {
    /**
     * Cached between onCreateView calls, so the layout is inflated and its listeners are attached
     * only once per fragment instance.
     */
    private var rootView: View? = null
    @JvmField
    var hostActivity: Activity? = null
    private lateinit var fromStation: Stations
    private lateinit var toStation: Stations
    /**
     * Set just before a station dialog opens and cleared only when a station arrives for that
     * field; a dismissed dialog leaves its flag set.
     */
    private var selectingFrom = false
    private var selectingTo = false
    /**
     * Holds the From text during a swap so it survives the From field being overwritten with the
     * To text.
     */
    private var tempFromText: String? = null

    /**
     * Bounds of the two windows checked in searchTrainsBetweenStations; they are assigned on the
     * first onCreateView, which comes before any button can be clicked.
     */
    private var morningStart: LocalTime? = null
    private var morningEnd: LocalTime? = null
    private var eveningStart: LocalTime? = null
    private var eveningEnd: LocalTime? = null

    /**
     * Fragment-scoped view model; its searchTrains result feeds the train-name suggestions.
     */
    private val viewModel: CommonViewModel by viewModels()

    companion object {
        // Lets code that holds a fragment reference start the station-pair lookup without going
        // through the search button and its checks.
        fun callTrainSearch(fragment: SearchTrainFragment, fromCode: String, toCode: String) {
            fragment.fetchTrainsBetween(fromCode, toCode)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates only when Checks.isNotNull reports rootView absent, so a recreated view keeps
        // its current field contents instead of reloading them from preferences.
        if (!Checks.isNotNull(rootView)) {
            rootView = inflater.inflate(R.layout.search_train_home, container, false)

            // Restores the last searched station texts and train text; getInstance()!! throws if
            // ApphuntActivity has no instance, and a missing key yields an empty field.
            rootView?.findViewById<AppCompatEditText>(IdRes.fromStation)
                ?.setText(
                    ApphuntActivity.getInstance()!!.getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE)
                        .getString("search_train_from_stn", "")
                )

            rootView?.findViewById<AppCompatEditText>(IdRes.toStation)
                ?.setText(
                    ApphuntActivity.getInstance()!!.getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE)
                        .getString("search_train_to_stn", "")
                )

            rootView?.findViewById<AppCompatAutoCompleteTextView>(IdRes.trainNameNum)
                ?.setText(
                    ApphuntActivity.getInstance()!!.getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE)
                        .getString("train_name_num", "")
                )

            // Two windows, 10:00 to 10:30 and 11:00 to 11:30, during which a station search uses
            // fetchTrainsBetween instead of the JSON request.
            morningStart = LocalTime.of(10, 0, 0)
            morningEnd = LocalTime.of(10, 30, 0)
            eveningStart = LocalTime.of(11, 0, 0)
            eveningEnd = LocalTime.of(11, 30, 0)

            // Defaults the journey date to today in AppUtils.shortDateFormat;
            // searchTrainsBetweenStations parses this text back with the same format, so the two
            // must stay in step.
            rootView?.findViewById<AppCompatEditText>(IdRes.journeyDate)?.setText(
                AppUtils.shortDateFormat.format(
                    Date(
                        System.currentTimeMillis()
                    )
                )
            )

            rootView?.findViewById<AppCompatEditText>(IdRes.toStation)?.setOnClickListener {
                showToStationPicker(it)
            }

            rootView?.findViewById<AppCompatEditText>(IdRes.fromStation)?.setOnClickListener {
                showFromStationPicker(it)
            }

            rootView?.findViewById<ImageButton>(IdRes.swap)?.setOnClickListener {
                onSwapClicked(it)
            }

            rootView?.findViewById<Button>(IdRes.search_btn_trains_frag)?.setOnClickListener {
                searchTrainsBetweenStations(it)
            }

            rootView?.findViewById<Button>(IdRes.search_btn_trains_num)?.setOnClickListener {
                searchTrainByNumber(it)

            }

            rootView?.findViewById<AppCompatAutoCompleteTextView>(IdRes.trainNameNum)
                ?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                        // Rebuilds suggestions only once the text has more than two characters and
                        // characters were added: typing the third digit of "123" gives length 3,
                        // count 1, before 0 and queries searchTrains("123"), while deleting a
                        // character does not.
                        if (charSequence.toString().length > 2 && count > before) {
                            val stringData = charSequence.toString()
                            // A new adapter is built from the current query on each qualifying
                            // keystroke and replaces the previous one.
                            val tempTrainsAdapter = TempTrainsAdapter(
                                requireContext(), viewModel.searchTrains(stringData)
                            )
                            rootView?.findViewById<AppCompatAutoCompleteTextView>(IdRes.trainNameNum)
                                ?.setAdapter(tempTrainsAdapter)
                        }
                    }

                    override fun afterTextChanged(editable: Editable?) {}
                })
            rootView?.findViewById<AppCompatAutoCompleteTextView>(IdRes.trainNameNum)
                ?.setOnTouchListener { _, event: MotionEvent? ->
                    // A tap on the trailing drawable clears the field
                    if (event!!.action == MotionEvent.ACTION_UP) {
                        // Compares the release position with the right edge minus the width of the
                        // compound drawable at index 2; a release at or beyond that point empties
                        // the text and consumes the event, while any other touch returns false and
                        // is handled normally.
                        if (event.rawX >= (rootView?.findViewById<AppCompatAutoCompleteTextView>(IdRes.trainNameNum))?.right!! - (rootView?.findViewById<AppCompatAutoCompleteTextView>(
                                IdRes.trainNameNum
                            ))?.compoundDrawables!![2].bounds.width()
                        ) {
                            rootView?.findViewById<AppCompatAutoCompleteTextView>(IdRes.trainNameNum)
                                ?.text?.clear()
                            return@setOnTouchListener true
                        }
                    }
                    false
                }
            rootView?.findViewById<AppCompatEditText>(IdRes.journeyDate)?.setOnClickListener {
                showDatePicker(it)
            }

        }
        return rootView
    }

    private fun showToStationPicker(it: View) {
        // Marks the To field as the target before the dialog opens, because the choice arrives
        // later and separately through onStationSelected.
        selectingTo = true
        // Fails fast when the fragment is no longer attached
        requireActivity()
        val fragment = StationDialogFragment().apply {
            arguments = Bundle()
            listener = this@SearchTrainFragment
        }
        // Uses the deprecated fragmentManager; when it is null no dialog is shown and selectingTo
        // remains set.
        this@SearchTrainFragment.fragmentManager?.let { fragment.show(it, "search_train") }
    }

    private fun showFromStationPicker(it: View) {
        // Same flow as showToStationPicker but for the From field; the From flag wins in
        // onStationSelected if both flags are set.
        selectingFrom = true
        // Fails fast when the fragment is no longer attached
        requireActivity()
        val fragment = StationDialogFragment().apply {
            arguments = Bundle()
            listener = this@SearchTrainFragment
        }
        this@SearchTrainFragment.fragmentManager?.let { fragment.show(it, "search_train") }
    }


    /**
     * Validates both station fields, then picks one of two lookups by the current time; only the
     * JSON request path saves the station texts to preferences.
     */
    private fun searchTrainsBetweenStations(it: View) {
        val localTime = java.time.LocalTime.now()
        // The To field is checked first, so when both fields are empty only the To message is
        // shown.
        var isAllFilled = true
        if (view?.findViewById<AppCompatEditText>(IdRes.toStation)!!.text.toString().isEmpty()) {
            Toast.makeText(
                requireActivity(), "Please Enter To Stations", Toast.LENGTH_LONG
            ).show()
            isAllFilled = false
        } else if (view?.findViewById<AppCompatEditText>(IdRes.fromStation)!!.text.toString()
                .isEmpty()
        ) {
            Toast.makeText(
                requireActivity(), "Please Enter From Stations", Toast.LENGTH_LONG
            ).show()
            isAllFilled = false
        }
        if (isAllFilled) {
            val fromStn: String
            val toStn: String
            // With no network a message dialog is shown and no request is started.
            if (AppUtils.isNetworkAvailable(requireActivity())) {
                // Both comparisons are strict: at 10:15 the first window matches and
                // fetchTrainsBetween runs, while exactly 10:00:00, or 10:45, falls to the JSON
                // request.
                if (localTime.isBefore(morningEnd) && localTime.isAfter(morningStart) || localTime.isBefore(
                        eveningEnd
                    ) && localTime.isAfter(eveningStart)
                ) {
                    // Keeps the text before the first dash, which is the station code in the
                    // "code-name" form written by onStationSelected, so "ABC-Some Station" gives
                    // "ABC".
                    fromStn =
                        view?.findViewById<AppCompatEditText>(IdRes.fromStation)!!.text.toString()
                            .split("-")[0]
                    toStn =
                        view?.findViewById<AppCompatEditText>(IdRes.toStation)!!.text.toString()
                            .split("-")[0]
                    fetchTrainsBetween(fromStn, toStn)
                } else {
                    fromStn =
                        view?.findViewById<AppCompatEditText>(IdRes.fromStation)!!.text.toString()
                            .split("-")[0]
                    toStn =
                        view?.findViewById<AppCompatEditText>(IdRes.toStation)!!.text.toString()
                            .split("-")[0]

                    Log.d("TravelTrip:->", "Get train from I-Source")

                    // The loading indicator is shown here and is expected to be hidden by
                    // TrainSearchCallback when the reply or failure arrives.
                    showLoading()
                    // Saves the full field texts, name included, so onCreateView can restore them
                    // exactly as shown.
                    ApphuntActivity.getInstance()!!.getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE).edit()
                        .putString(
                            "search_train_from_stn",
                            view?.findViewById<AppCompatEditText>(IdRes.fromStation)!!.text.toString()
                        ).apply()

                    ApphuntActivity.getInstance()!!.getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE).edit()
                        .putString(
                            "search_train_to_stn",
                            view?.findViewById<AppCompatEditText>(IdRes.toStation)!!.text.toString()
                        ).apply()
                    // Set up the request parameters
                    val currentDate = AppUtils.shortDateFormat.parse(
                        rootView?.findViewById<AppCompatEditText>(IdRes.journeyDate)?.text.toString()
                            .trim()
                    )
                    // Reformats the displayed date into AppUtils.yearMonthDay for the request;
                    // currentDate!! throws if parsing yields null.
                    val strDate = AppUtils.yearMonthDay.format(currentDate!!)
                    // A fresh Retrofit service is created for each search, and the later
                    // fetchTrainsBetween path targets a different host.
                    val exampleService = ServiceGenerator.getRetrofitInstance("https://www.irctc.co.in")
                        .create(
                            HttpService::class.java
                        )
                    // Positional constructor: toStn goes third, strDate eighth and fromStn
                    // eleventh, so reordering the SearchTrainRequest parameters would silently
                    // swap fields.
                    val searchTrainRequest = SearchTrainRequest(
                        false,
                        "false",
                        toStn,
                        false,
                        false,
                        false,
                        "",
                        strDate,
                        false,
                        "",
                        fromStn,
                        ""
                    )
                    // Serialised with Gson and sent as a UTF-8 JSON body, with the current time in
                    // milliseconds as the first argument of searchTrainsR.
                    val searchRequestJson = Gson().toJson(searchTrainRequest)
                    val searchRequest = searchRequestJson.toRequestBody(
                        "application/json; charset=utf-8".toMediaTypeOrNull()
                    )
                    // Make the API call
                    exampleService.searchTrainsR(
                        System.currentTimeMillis(), searchRequest
                    ).enqueue(
                        TrainSearchCallback(
                            this@SearchTrainFragment,
                            fromStn,
                            toStn
                        )
                    )
                }
            } else {
                AppUtils.showMessageDialog(
                    requireActivity(), getString(R.string.no_internet), null
                )
            }
        }
    }


    private fun searchTrainByNumber(it: View) {
        // The typed text is saved before validation, so even an invalid entry is restored on the
        // next fresh view.
        ApphuntActivity.getInstance()!!.getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE).edit()

            .putString(
                "train_name_num",
                view?.findViewById<AppCompatAutoCompleteTextView>(IdRes.trainNameNum)!!.text.toString()
            ).apply()

        var matchStatus = false
        // A dash is required because only entries in the "number-name" form are accepted; plain
        // text typed without choosing a suggestion is rejected with a toast.
        if ((view?.findViewById<AppCompatAutoCompleteTextView>(IdRes.trainNameNum)!!.text.toString()
                .contains("-"))
        ) {
            matchStatus = true
        }
        if (matchStatus) {
            // Takes the text before the first dash and trims it, so "12345 - Some Train" becomes
            // "12345".
            val trainNum =
                (view?.findViewById<AppCompatAutoCompleteTextView>(IdRes.trainNameNum)!!.text.toString()
                    .split("-")[0]).trim()
            showLoading()
            val service =
                ServiceGenerator.getConnectivity(3).create(
                    HttpService::class.java
                )
            val routeCall = service.getTrainRoute(
                trainNum, true, NewUtil.string(4)
            )
            // TrainStatusCallback receives this fragment and handles both the reply and the
            // loading state from here on.
            routeCall.enqueue(TrainStatusCallback(this@SearchTrainFragment))
        } else {
            Toast.makeText(
                requireContext(), "Please Select valid train from List", Toast.LENGTH_LONG
            ).show()
        }
    }


    private fun onSwapClicked(it: View) {
        // Turns the swap button half a turn about its own centre over 100 ms, with a constant
        // speed.
        val rotate = RotateAnimation(
            0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.duration = 100
        rotate.interpolator = LinearInterpolator()
        view?.findViewById<ImageButton>(IdRes.swap)!!.startAnimation(rotate)

        // Only the displayed texts are exchanged; the fromStation and toStation fields keep the
        // stations last picked for each side.
        tempFromText =
            "${view?.findViewById<AppCompatEditText>(IdRes.fromStation)?.text}"
        view?.findViewById<AppCompatEditText>(IdRes.fromStation)
            ?.setText("${view?.findViewById<AppCompatEditText>(IdRes.toStation)?.text}")

        view?.findViewById<AppCompatEditText>(IdRes.toStation)?.setText(tempFromText)
    }

    private fun showDatePicker(it: View) {
        // The picker is given the journey date field itself, so it is the picker that writes the
        // chosen date into that field.
        val picker = DatePickerFragment(
            rootView?.findViewById<AppCompatEditText>(IdRes.journeyDate)!!
        )
        // Throws if fragmentManager is null, for example when the fragment is detached.
        picker.show(fragmentManager!!, "datePicker")
    }

    /**
     * Fetches trains between two station codes as plain text, parses it, and opens
     * SearchTrainResult; it is used by the time-window path and by callTrainSearch.
     */
    fun fetchTrainsBetween(fromStn: String, toStn: String) {
        Log.d("TravelTrip:->", "Get train from E-Source")
        showLoading()
        val service = ServiceGenerator.getRetrofitInstance(
            "https://erail.in"
        ).create(HttpService::class.java)
        service.callGetTrainsBetweenAPI("/rail/getTrains.aspx?", fromStn, toStn, true)
            .enqueue(object : Callback<String> {
                // Network or conversion failures hide the loading indicator and show a generic
                // retry toast through hostActivity.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    hideLoading()
                    Toast.makeText(
                        hostActivity, "Oops! Something Went Wrong. Please try again",
                        Toast.LENGTH_LONG
                    ).show()
                }

                override fun onResponse(
                    call: Call<String>, response: Response<String>
                ) {
                    val errorMsg: String
                    // Loading is hidden before any parsing, so every outcome below leaves the
                    // indicator dismissed.
                    hideLoading()
                    if (Checks.isNotNullOrEmpty(response.body())) {
                        val responseData = "${response.body()}"
                        // A body without any caret is treated as an error and falls through to the
                        // retry toast below.
                        if (Checks.isNotNullOrEmpty(responseData) && responseData.contains("^")) {
                            // Records are separated by carets; the first segment, before the first
                            // caret, is never turned into a train.
                            val splitData = responseData.split("^")
                            val trainInfoRoot = TrainInfoRoot()
                            if (Checks.hasItems(splitData)) {
                                val trainInfoList = ArrayList<TrainInfo>()
                                for (i in splitData.indices) {
                                    if (i > 0) {
                                        // Create a new train information
                                        val train = TrainInfo()
                                        val availableFares =
                                            ArrayList<ClassAvailableFare>()
                                        val classCodes = ArrayList<String>()
                                        // Split the raw data
                                        val trainData = splitData[i].split(',')
                                        // Check that the raw data has fields, up to the classes at 62
                                        if (Checks.hasItems(trainData) && (trainData.size > 62)) {
                                            // Fixed positions in the comma-split record map to
                                            // TrainInfo fields; a record with 62 or fewer fields
                                            // is skipped entirely and not added to the list.
                                            train.trainNumber = trainData[0]
                                            train.trainName = trainData[1]
                                            train.fromStn = trainData[6]
                                            train.sourceStationCode = trainData[7]
                                            train.toSnt = trainData[8]
                                            train.destinationStationCode = trainData[9]
                                            train.departureTime = trainData[10]
                                            train.arrivalTime = trainData[11]
                                            train.travelTime = trainData[12]
                                            // Strips every 1 and 0 and keeps the rest only when
                                            // exactly seven characters remain: "ABCDEFG" becomes
                                            // "A,B,C,D,E,F,G", while "1111111" leaves an empty
                                            // string and runsOn stays unset.
                                            var runsOn =
                                                trainData[13].replace("1", "").replace("0", "")
                                            if (Checks.isNotNullOrEmpty(runsOn) && runsOn.length == 7) {
                                                runsOn = runsOn.toList().joinToString(",")
                                                train.runsOn = runsOn
                                            }
                                            train.distance = trainData[39]
                                            // Field 62 holds pipe-separated class entries; entries
                                            // of three or fewer characters are ignored, so a bare
                                            // "GEN" adds nothing.
                                            val classesData = trainData[62].split('|')

                                            if (Checks.hasItems(classesData)) {
                                                for (classData in classesData) {
                                                    // Check if the classData is not empty and has more than three characters
                                                    if ((Checks.isNotNullOrEmpty(classData)) && (classData.length > 3)) {
                                                        // Extract the first two characters as the train class (GEN has three)
                                                        val trainClass = if (classData.startsWith("GEN")) "GEN" else classData.substring(0, 2)
                                                        // Create a new ClassAvailableFare instance with the train class
                                                        val classAvailableFare = ClassAvailableFare().apply {
                                                            // "GENx" yields "GEN" and "ABcd" yields "AB"; GEN is
                                                            // stored in availableFares but never in classCodes.
                                                            this.trainAvailableClasses = trainClass
                                                        }
                                                        // Add the ClassAvailableFare instance to the availableFares list
                                                        availableFares.add(classAvailableFare)
                                                        // Set the availableFares list to the train object
                                                        train.trainAvailableClasses = availableFares
                                                        // If the train class is not "GEN," add it to the classCodes list
                                                        if (classAvailableFare.trainAvailableClasses != "GEN") {
                                                            // train.trainAvailableClasses and train.classList
                                                            // are reassigned to the same growing lists on each
                                                            // entry, so after the loop they hold every accepted
                                                            // class.
                                                            classCodes.add(classAvailableFare.trainAvailableClasses)
                                                        }
                                                        // Set the classCodes list to the train object
                                                        train.classList = classCodes
                                                    }
                                                }
                                            }

                                            // Check if availableFares is empty
                                            if (!Checks.hasItems(availableFares)) {
                                                // Iterate over the class data and add them to the list
                                                for (j in trainData[41].split('@').indices) {
                                                    // The fallback runs only when field 62 gave no
                                                    // class; it needs exactly 17 '@' parts and uses
                                                    // indexes 2 to 12, each mapped to a name by
                                                    // AppUtils.getClassName.
                                                    val fareData = trainData[41].split('@')
                                                    if (Checks.hasItems(fareData) && fareData.size == 17 && j < 13 &&
                                                        j > 1 && fareData[j] != ",,,,,"
                                                    ) {
                                                        // Get the class name based on the index j
                                                        val className = AppUtils.getClassName(j)
                                                        // Create a new ClassAvailableFare instance
                                                        val classAvailableFare =
                                                            ClassAvailableFare().apply {
                                                                this.trainAvailableClasses = className
                                                            }
                                                        // Add the ClassAvailableFare instance to the list.
                                                        availableFares.add(classAvailableFare)
                                                        // Set the ClassAvailableFare list of the train.
                                                        train.trainAvailableClasses = availableFares
                                                        //  If the class name is not "GEN," add it to the list of codes.
                                                        if (classAvailableFare.trainAvailableClasses != "GEN") {
                                                            classCodes.add(classAvailableFare.trainAvailableClasses)
                                                        }
                                                        // Set the list of codes of the train.
                                                        train.classList = classCodes
                                                    }
                                                }
                                            }
                                            // Add the train to the list of trains
                                            trainInfoList.add(train)
                                        }
                                    }
                                }
                                // The result is marked successful even when no record passed the
                                // field-count check, so SearchTrainResult can receive an empty
                                // list.
                                trainInfoRoot.status = true
                                trainInfoRoot.message = "Success"
                                trainInfoRoot.trainInfos = trainInfoList
                                // The whole TrainInfoRoot travels as a JSON string extra, so
                                // SearchTrainResult must read "Search_Result" with the same Gson
                                // model.
                                val intent = Intent(
                                    hostActivity!!, SearchTrainResult::class.java
                                )
                                intent.putExtra(
                                    "Search_Result",
                                    Gson().toJson(trainInfoRoot, TrainInfoRoot::class.java)
                                )
                                // The station codes are passed alongside the result under the keys
                                // "fromStn" and "toStn".
                                intent.putExtra("fromStn", fromStn)
                                intent.putExtra("toStn", toStn)
                                startFragmentActivity(this@SearchTrainFragment, intent)
                                // Applies the enter and exit animations to the launch;
                                // hostActivity!! throws if it is null here.
                                hostActivity!!.overridePendingTransition(R.anim.enter, R.anim.exit)
                            }
                            // Once a caret was found, the method returns here, so the error toast
                            // below is never shown for such a reply.
                            return
                        }
                        // A non-empty body without a caret gets the plain retry message, while an
                        // empty or null body gets the "after sometime" variant.
                        errorMsg =
                            "Oops! Something Went Wrong. Please try again"
                    } else {
                        errorMsg = "Oops! Something Went Wrong. Please try again after sometime"

                    }
                    Toast.makeText(hostActivity, errorMsg, Toast.LENGTH_LONG).show()
                }

                // Wraps startActivity so a reply arriving after the fragment was removed does not
                // launch the result screen.
                private fun startFragmentActivity(fragment: Fragment, intent: Intent?) {
                    Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
                    // A reply that comes after the user left the tab opens nothing.
                    if (intent == null || !fragment.isAdded) {
                        return
                    }
                    fragment.startActivity(intent)
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    /**
     * Fills whichever field set its flag; if both flags are set the From field receives the
     * station and selectingTo stays set for the next pick.
     */
    override fun onStationSelected(station: Stations) {
        if (selectingFrom) {
            fromStation = station
            // Writes "code-name", the form the search methods later split on the first dash to
            // recover the code.
            view?.findViewById<AppCompatEditText>(IdRes.fromStation)
                ?.setText("${fromStation.stationCode}-${fromStation.stationName}")
            selectingFrom = false
        } else if (selectingTo) {
            toStation = station
            view?.findViewById<AppCompatEditText>(IdRes.toStation)!!
                .setText("${toStation.stationCode}-${toStation.stationName}")
            selectingTo = false
        }
    }

}
