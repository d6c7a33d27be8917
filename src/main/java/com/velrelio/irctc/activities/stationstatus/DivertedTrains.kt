/*
 * Shows a list of diverted trains handed over by the launching intent, filters it as the user
 * types, requests the exceptional-train list for a chosen day, and opens a train's schedule on
 * tap. In onCreate the list is read from the "can_div_data" parcelable and rendered through
 * showTrains, which builds a fresh CancelledTrainAdapter on every call; the search watcher also
 * renders through showTrains, and the date menu posts a request whose reply goes to
 * DivertedTrainsCallback. A row tap reaches onTrainNumberSelected, which posts a signed schedule
 * request and, when the reply carries no alert message, starts MapsActivity with the schedule as
 * JSON. Banner and interstitial ads are loaded at the end of onCreate, and the interstitial is
 * offered when leaving.
 */
package com.velrelio.irctc.activities.stationstatus

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.gson.Gson
import com.safedk.android.utils.Logger
import com.velrelio.irctc.R
import com.velrelio.irctc.activities.BaseActivity
import com.velrelio.irctc.activities.main.MapsActivity
import com.velrelio.irctc.http.HttpService
import com.velrelio.irctc.http.ServiceGenerator
import com.velrelio.irctc.model.httpmodel.CancelRoot
import com.velrelio.irctc.model.httpmodel.ExcpTrains
import com.velrelio.irctc.model.httpmodel.RequestData
import com.velrelio.irctc.model.httpmodel.train_route.TrainRoutRoot
import com.velrelio.irctc.utils.NewUtil

import app.belsarix.CancelledTrainAdapter
import app.ads.AdViewListener
import app.ads.AppUtils
import app.ads.InterstitialAdListener
import app.common.Checks
import app.trains.diverted.DivertedTrainsCallback

import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each adapter is given this activity as its TrainClickListener, so row taps come back to
 * onTrainNumberSelected.
 */
class DivertedTrains : BaseActivity(), CancelledTrainAdapter.TrainClickListener {
    private lateinit var recyclerView: RecyclerView
    /**
     * Stays null when the intent has no "can_div_data" extra.
     */
    private var cancelRoot: CancelRoot? = null
    /**
     * Full, unfiltered list; the search filter always reads from it, so a narrowed result never
     * limits a later search.
     */
    var excpTrains: ArrayList<ExcpTrains> = ArrayList()
    private lateinit var adapter: CancelledTrainAdapter
    /**
     * Sent as excpDateType; the default "TD" matches the date onCreate shows, and menu items 1, 2
     * and 3 map to "YS", "TD" and "TM".
     */
    private var dateType: String = "TD"
    /**
     * These views are looked up on first access, so none may be touched before setContentView runs
     * in onCreate.
     */
    private val centerProgress by lazy { findViewById<ProgressBar>(R.id.centerProgress) }
    private val titleView by lazy { findViewById<TextView>(R.id.titleView) }
    private val dateView by lazy { findViewById<TextView>(R.id.dateView) }
    private val typeContainer by lazy { findViewById<LinearLayout>(R.id.typeContainer) }
    private val dateContainer by lazy { findViewById<LinearLayout>(R.id.dateContainer) }
    private val searchTextView by lazy { findViewById<AutoCompleteTextView>(R.id.searchTextView) }
    private val back by lazy { findViewById<LinearLayout>(R.id.back) }
    private val adView by lazy { findViewById<MaxAdView>(R.id.adView) }
    override fun onTrainNumberSelected(trainNumber: String?) {
        centerProgress.visibility = View.VISIBLE
        showLoading()
        val depKey = NewUtil.generateRandomKey()
        val headerParam = HashMap<String, String>()
        headerParam["Content-Type"] = "application/json"
        headerParam["charset"] = "utf-8"
        // the generated key is the header name, its value is derived from the key without its first 4 chars
        val key = depKey.substring(4, depKey.length)
        val finalDepKey = NewUtil.hashWithSalt(key)
        headerParam[depKey] = finalDepKey
        // Both this provider lookup and getConnectivity below pass the same index 1.
        val host = NewUtil.getProvider(1)
        headerParam["Host"] = host
        // The start date is always today in dayMonthYearFormat, whatever day the date menu has
        // selected.
        val param =
            "service=TrainRunningMob&subService=GetServiceScheduleJson&trainNo=" + trainNumber + "&startDate=" + AppUtils.dayMonthYearFormat.format(
                Date()
            )
        val networkService = ServiceGenerator.getConnectivity(1).create(HttpService::class.java)
        val requestBody = RequestData()
        // The plain query string goes through buildRequestSignature into jsonIn, and the
        // RequestData wrapper is serialized with Gson as the body.
        requestBody.jsonIn = NewUtil.buildRequestSignature(param)
        val body = Gson().toJson(requestBody)
        // The call runs asynchronously; both callbacks hide the progress indicators shown at the
        // top of this method.
        networkService.getTrainInfo(headerParam, body)
            .enqueue(object: Callback<String> {
                // Returns without starting anything when the intent is null.
                private fun startActivitySafely(activity: Activity, intent: Intent?) {
                    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
                    if (intent == null) {
                        return
                    }
                    activity.startActivity(intent)
                }

                // Reached on network or conversion errors; the indicators are hidden and a long
                // toast is shown.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    centerProgress.visibility = View.GONE
                    hideLoading()
                    Toast.makeText(
                        this@DivertedTrains, "Opps! Something Went Wrong. Pleas try again",
                        Toast.LENGTH_LONG
                    ).show()
                }

                // The body is a RequestData JSON whose jsonIn is decrypted and parsed as
                // TrainRoutRoot; an empty body or null parse gives a generic toast, an empty
                // alertMsg opens MapsActivity, and otherwise alertMsg is shown.
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    centerProgress.visibility = View.GONE
                    hideLoading()
                    // Assigned on every branch that reaches toast.show(); the early return after
                    // starting MapsActivity is the only path that shows no toast.
                    val toast: Toast
                    // Retrofit leaves body() null for non-2xx responses, so error status codes end
                    // in the generic toast.
                    if (Checks.isNotNullOrEmpty(response.body())) {
                        val responseString: String = response.body().toString()
                        val data =
                            Gson().fromJson(responseString, RequestData::class.java)
                        val decRespMessage =
                            NewUtil.decryptResponse(data.jsonIn)
                        val trainInfo =
                            Gson().fromJson(decRespMessage, TrainRoutRoot::class.java)
                        if (!Checks.isNotNull(trainInfo)) {
                            toast = Toast.makeText(
                                this@DivertedTrains, "Opps! Something Went Wrong",
                                Toast.LENGTH_SHORT
                            )
                        } else {
                            if (!Checks.isNotNullOrEmpty(trainInfo.alertMsg)) {
                                val intent =
                                    Intent(this@DivertedTrains, MapsActivity::class.java)
                                // The schedule is re-serialized to JSON under "train_schedule" for
                                // MapsActivity to read.
                                intent.putExtra("train_schedule", Gson().toJson(trainInfo))
                                startActivitySafely(this@DivertedTrains, intent)
                                overridePendingTransition(R.anim.enter, R.anim.exit)
                                return
                            }
                            toast = Toast.makeText(
                                this@DivertedTrains, trainInfo.alertMsg,
                                Toast.LENGTH_SHORT
                            )
                        }
                    } else {
                        toast = Toast.makeText(
                            this@DivertedTrains, "Opps! Something Went Wrong",
                            Toast.LENGTH_SHORT
                        )
                    }
                    toast.show()
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cancel_train_main_view)
        titleView.text = getString(R.string.diverted_title)
        recyclerView = findViewById(R.id.recyclerViewAvl)
        // Today's date goes through format, addDays with 0, toString, parse and format again;
        // offset 0 keeps today, matching menu item 2 and the default "TD".
        dateView.text =
            AppUtils.shortDateFormat.format(AppUtils.shortDateFormat.parse(AppUtils.addDays(AppUtils.shortDateFormat.format(Date()), 0).toString()))

        val extras = intent.extras
        cancelRoot = extras?.getParcelable("can_div_data")
        // With a missing extra or an empty list, excpTrains stays empty and no adapter is set
        // until the search text changes.
        if (Checks.isNotNull(cancelRoot)) {
            if (cancelRoot!!.excpTrains.size > 0) {
                excpTrains = cancelRoot!!.excpTrains as ArrayList<ExcpTrains>
                showTrains(excpTrains, false)
            }
        }
        // The type picker is hidden on this screen.
        typeContainer.visibility = View.GONE
        dateContainer.setOnClickListener {
            showDateMenu(this, it)
        }
        searchTextView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            // Filtering starts at three characters; names match case-insensitively, numbers by
            // plain substring. For example "raj" keeps a train named "Rajdhani Exp", "123" keeps
            // numbers containing 123, and "12" shows the full list.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.length != 0 && s.length > 2) {
                        val filteredList: ArrayList<ExcpTrains> = ArrayList()
                        for (item in excpTrains) {
                            if (item.trainName.toUpperCase()
                                    .contains(s.toString().toUpperCase()) || item.trainNumber.contains(
                                    s.toString()
                                )
                            ) {
                                filteredList.add(item)
                            }
                        }
                        showTrains(filteredList, false)

                    } else {
                        showTrains(excpTrains, false)
                    }
                } else {
                    showTrains(excpTrains, false)
                }
            }

        })
        // Clears the search when the right-hand compound drawable (index 2 of left, top, right,
        // bottom) is tapped. With right at 1000 and an icon 60 wide, an ACTION_UP at rawX 940 or
        // more clears; returning true consumes it, false leaves normal handling.
        searchTextView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                val DRAWABLE_RIGHT = 2
                if (event!!.action == MotionEvent.ACTION_UP) {
                    if (event.rawX >= (searchTextView.right - searchTextView.compoundDrawables[DRAWABLE_RIGHT].bounds.width())
                    ) {
                        searchTextView.text.clear()
                        searchTextView.clearFocus()
                        val inputMethodManager =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(searchTextView.windowToken, 0)
                        return true
                    }
                }
                return false
            }
        })
        // The interstitial is shown only when already loaded; the activity finishes either way.
        back.setOnClickListener {
            if (interstitialAd?.isReady == true) {
                interstitialAd?.showAd()
            }
            finish()
            overridePendingTransition(R.anim.enter, R.anim.exit)
        }
        adView.loadAd()
        adView.setListener(AdViewListener(adView))
        // Assigned here so the back handlers, which read the nullable field, can find a loaded ad.
        interstitialAd = MaxInterstitialAd(getString(R.string.mopub_full_screen_01), this)
        interstitialAd!!.setListener(InterstitialAdListener(interstitialAd!!))
        interstitialAd?.loadAd()
    }

    /**
     * Replaces the layout manager and adapter on each call instead of updating the old adapter;
     * every caller in this class passes false for draw.
     */
    fun showTrains(trains: List<ExcpTrains>, draw: Boolean) {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        adapter = CancelledTrainAdapter(trains, this, this, draw, true)
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Offers yesterday, today and tomorrow as items 1, 2 and 3, each built with addDays offsets
     * -1, 0 and 1 through the same format and parse round trip.
     */
    private fun showDateMenu(context: Context, v: View) {
        val runPopup = PopupMenu(context, v)
        runPopup.menu.add(
            Menu.NONE, 1, 1, AppUtils.shortDateFormat
                    .format(
                        AppUtils.shortDateFormat
                            .parse(
                                AppUtils.addDays(
                                    AppUtils.shortDateFormat
                                        .format(Date()), -1
                                )
                                    .toString()
                            )
                    )
        )
        runPopup.menu.add(
            Menu.NONE, 2, 2, AppUtils.shortDateFormat
                .format(
                    AppUtils.shortDateFormat
                        .parse(
                            AppUtils.addDays(
                                AppUtils.shortDateFormat
                                    .format(Date()), 0
                            ).toString()
                        )
                )
        )
        runPopup.menu.add(
            Menu.NONE, 3, 3, AppUtils.shortDateFormat
            .format(
                AppUtils.shortDateFormat
                    .parse(
                        AppUtils.addDays(
                            AppUtils.shortDateFormat
                                .format(Date()), 1
                        ).toString()
                    )
            )
        )
        runPopup.show()
        // The listener is attached after show(), which still works because clicks arrive later.
        runPopup.setOnMenuItemClickListener {
            dateView.text = it.title
            if (it.itemId == 1) {
                setDateType("YS")
            } else if (it.itemId == 2) {
                setDateType("TD")
            } else if (it.itemId == 3) {
                setDateType("TM")
            }
            // setDateType must run before the template below reads dateType, or the request would
            // carry the previous day; the progress indicator shown here is not hidden in this
            // class.
            centerProgress.visibility = View.VISIBLE
            val params =
                "service=ExceptionMob&subService=ExceptionalTrains&excpType=ED&excpDateType=$dateType"
            val networkService = ServiceGenerator.getConnectivity(1).create(HttpService::class.java)
            val body = RequestData()
            body.jsonIn = NewUtil.buildRequestSignature(params)
            val param = Gson().toJson(body)
            // Unlike the schedule request, this one sends no custom headers; the reply goes to
            // DivertedTrainsCallback with this activity.
            networkService.getStationStatus(param)
                .enqueue(DivertedTrainsCallback(this, false))
            // Returning true marks the menu click as handled.
            true
        }

    }

    /**
     * The date menu listener calls this before building its request.
     */
    fun setDateType(dateType: String) {
        this.dateType = dateType
    }

    private var interstitialAd: MaxInterstitialAd? = null
    /**
     * super.onBackPressed runs first, then the interstitial is shown only if it has loaded.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (interstitialAd?.isReady == true) {
            interstitialAd?.showAd()
        }
        overridePendingTransition(R.anim.enter, R.anim.exit)
    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

}
