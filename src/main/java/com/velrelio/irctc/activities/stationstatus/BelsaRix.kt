/*
 * Lists exceptional trains and opens a chosen train's schedule on a map. The list comes from a
 * CancelRoot passed in the launching intent or from an ExceptionMob request. The type and date
 * popups change the cancelType and dateType codes and refetch. The search field filters the loaded
 * list locally. Every request wraps a NewUtil-signed query string in RequestData JSON, and every
 * reply's jsonIn is decrypted by NewUtil before Gson parses it. exceptionalTrains and fullCancel
 * are shared state: fetching and filtering read them and redraw through showTrains.
 */
package com.velrelio.irctc.activities.stationstatus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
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
import com.velrelio.irctc.R
import com.velrelio.irctc.activities.ApphuntActivity
import com.velrelio.irctc.activities.BaseActivity
import com.velrelio.irctc.activities.main.MapsActivity
import com.velrelio.irctc.http.HttpService
import com.velrelio.irctc.http.ServiceGenerator
import com.velrelio.irctc.model.httpmodel.CancelRoot
import com.velrelio.irctc.model.httpmodel.ExcpTrains
import com.velrelio.irctc.model.httpmodel.RequestData
import com.velrelio.irctc.model.httpmodel.train_route.TrainRoutRoot
import com.velrelio.irctc.model.kotlin.CancelMsgData
import com.velrelio.irctc.utils.NewUtil

import app.ui.IdRes
import app.belsarix.CancelledTrainAdapter
import app.ads.AdViewListener
import app.ads.InterstitialAdListener
import app.ads.ResponseParser
import app.ads.AppUtils

import app.common.Checks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BelsaRix : BaseActivity(), CancelledTrainAdapter.TrainClickListener {

  /**
   * Created and loaded in onCreate. Both back paths show it only when isReady is true.
   */
  var interstitialAd: MaxInterstitialAd? = null

  /**
   * Filled from the "can_div_data" intent extra. When it holds trains, onCreate shows them without
   * a network request.
   */
  var cancelRoot: CancelRoot? = null
  /**
   * Set together with cancelType: true pairs with "EC" and false with "EPC". It is passed to the
   * adapter on every redraw.
   */
  var fullCancel: Boolean = true
  lateinit var recyclerView: RecyclerView
  lateinit var adapter: CancelledTrainAdapter
  lateinit var typeContainer: LinearLayout

  /**
   * The defaults match the first type item and the date label set in onCreate. That label is
   * today's date, which maps to "TD".
   */
  var cancelType = "EC"
  var dateType = "TD"
  /**
   * Holds the full list from the last load. Search builds new lists from it and never changes it,
   * so clearing the search brings back every train.
   */
  var exceptionalTrains: ArrayList<ExcpTrains> = ArrayList()
  lateinit var searchView: AutoCompleteTextView

  /**
   * Both items use string resources whose text onTypeMenuItemClick compares against, so the titles
   * and the comparison must stay in step.
   */
  private fun showTypeMenu(view: View) {
    val popup = PopupMenu(this, typeContainer)
    popup.menu.add(0, 1, 1, getString(R.string.fully_c))
    popup.menu.add(0, 2, 2, getString(R.string.partially_))
    popup.show()
    popup.setOnMenuItemClickListener { item -> onTypeMenuItemClick(item) }
  }

  /**
   * The title is written to the label before the match is checked. A title matching neither
   * resource returns true without fetching. A match refetches with the new pair of type code and
   * flag.
   */
  private fun onTypeMenuItemClick(item: MenuItem): Boolean {
    val typeView = findViewById<TextView>(IdRes.typeView)
    typeView.text = item.title
    if (item.title == getString(R.string.fully_c)) {
      cancelType = "EC"
      fullCancel = true
    } else if (item.title == getString(R.string.partially_)) {
      cancelType = "EPC"
      fullCancel = false
    } else {
      return true
    }
    fetchTrains(cancelType, fullCancel, dateType)
    return true
  }

  /**
   * Items 1 to 3 are labelled with yesterday, today and tomorrow (addDays offsets -1, 0, 1). Each
   * label goes format → addDays → toString → parse → format through shortDateFormat.
   * onDateMenuItemClick relies on these item ids.
   */
  private fun showDateMenu(view: View) {
    val popup = PopupMenu(this, typeContainer)
    popup.menu.add(
      0,
      1,
      1,
      AppUtils.shortDateFormat.format(
        AppUtils.shortDateFormat.parse(
          AppUtils.addDays(
            AppUtils.shortDateFormat.format(Date()),
            -1
          ).toString()
        )
      )
    )

    popup.menu.add(
      0,
      2,
      2,
      AppUtils.shortDateFormat.format(
        AppUtils.shortDateFormat.parse(
          AppUtils.addDays(
            AppUtils.shortDateFormat.format(Date()),
            0
          ).toString()
        )
      )
    )

    popup.menu.add(
      0,
      3,
      3,
      AppUtils.shortDateFormat.format(
        AppUtils.shortDateFormat.parse(
          AppUtils.addDays(
            AppUtils.shortDateFormat.format(Date()),
            1
          ).toString()
        )
      )
    )
    popup.show()
    popup.setOnMenuItemClickListener { item -> onDateMenuItemClick(item) }
  }

  /**
   * Matches on item id, not title, because the titles are dates that change every day. Ids 1, 2
   * and 3 give "YS", "TD" and "TM". Any other id keeps the previous dateType but still refetches.
   */
  private fun onDateMenuItemClick(item: MenuItem): Boolean {
    val dateView = findViewById<TextView>(IdRes.dateView)
    dateView.text = item.title
    if (item.itemId == 1) {
      dateType = "YS"
    } else if (item.itemId == 2) {
      dateType = "TD"
    } else if (item.itemId == 3) {
      dateType = "TM"
    }
    fetchTrains(cancelType, fullCancel, dateType)
    return false
  }

  /**
   * Fetches the schedule of the tapped train for a run starting today, formatted with
   * dayMonthYearFormat. A success opens MapsActivity, and every other outcome shows a toast. Both
   * the centre progress bar and the base loading indicator are shown here and hidden in both
   * callbacks.
   */
  override fun onTrainNumberSelected(trainNumber: String?) {
    findViewById<ProgressBar>(IdRes.centerProgress).visibility = View.VISIBLE
    showLoading()
    val customHeader = NewUtil.generateRandomKey()
    // The header value is derived from the key without its first four characters
    val customSign = customHeader.substring(4, customHeader.length)

    // The query string is signed by NewUtil.buildRequestSignature below and sent as the jsonIn of
    // a RequestData body.
    val mainUrl = ("service=TrainRunningMob&subService=GetServiceScheduleJson&" + "trainNo="
      + trainNumber + "&startDate=" + AppUtils.dayMonthYearFormat.format(Date()))

    // The header name is the random key itself, so each request carries a differently named
    // header. Its value hashes customSign, so a 12-character key hashes the 8 characters at
    // positions 4 to 11.
    val headers = HashMap<String, String>()
    headers["Content-Type"] = "application/json"
    headers["charset"] = "utf-8"
    headers[customHeader] = NewUtil.hashWithSalt(customSign)
    headers["Host"] = NewUtil.getProvider(1)
    // Uses connectivity index 1, the same index given to getProvider for the Host header and used
    // by fetchTrains.
    val requestService = ServiceGenerator.getConnectivity(1).create(HttpService::class.java)
    val call = requestService!!.getTrainInfo(headers, Gson().toJson(RequestData().also {
      it.jsonIn = NewUtil.buildRequestSignature(
        mainUrl
      )
    }))

    call.enqueue(object : Callback<String> {
      override fun onFailure(call: Call<String>, t: Throwable) {
        findViewById<ProgressBar>(IdRes.centerProgress).visibility = View.GONE
        hideLoading()
        Toast.makeText(
          this@BelsaRix,
          "Opps! Something Went Wrong. Pleas try again",
          Toast
          .LENGTH_LONG
        ).show()
      }

      override fun onResponse(call: Call<String>, response: Response<String>) {
        findViewById<ProgressBar>(IdRes.centerProgress).visibility = View.GONE
        hideLoading()
        // An empty alertMsg counts as success. The whole TrainRoutRoot is then re-serialized into
        // the "train_schedule" extra. A non-empty alertMsg is shown as a toast instead. Parsing
        // here runs on the main thread.
        if (Checks.isNotNullOrEmpty(response.body())) {
          val data = response.body().toString()
          val requestData = Gson().fromJson(data, RequestData::class.java)
          val root = Gson().fromJson(
            NewUtil.decryptResponse(requestData.jsonIn),
            TrainRoutRoot::class.java
          )
          if (Checks.isNotNull(root)) {
            if (!Checks.isNotNullOrEmpty(root.alertMsg)) {
              val mapIntent = Intent(this@BelsaRix, MapsActivity::class.java)
              mapIntent.putExtra("train_schedule", Gson().toJson(root))
              startActivity(mapIntent)
              overridePendingTransition(R.anim.enter, R.anim.exit)
            } else {
              Toast.makeText(this@BelsaRix, root.alertMsg, Toast.LENGTH_SHORT).show()
            }
          } else {
            Toast.makeText(this@BelsaRix, "Opps! Something Went Wrong", Toast.LENGTH_SHORT)
              .show()
          }
        } else {
          Toast.makeText(this@BelsaRix, "Opps! Something Went Wrong", Toast.LENGTH_SHORT)
            .show()
        }
      }
    })
  }

  /**
   * Views are bound before any fetch or showTrains call, because those use the lateinit
   * recyclerView.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.cancel_train_main_view)
    recyclerView = findViewById(R.id.recyclerViewAvl)
    typeContainer = findViewById(R.id.typeContainer)
    searchView = findViewById(R.id.searchTextView)
    val titleView = findViewById<TextView>(IdRes.titleView)
    titleView.text = getString(R.string.cancel_title)
    val dateText =
      AppUtils.addDays(AppUtils.shortDateFormat.format(Date()), 0)
    // Shows today's date, matching the default dateType "TD".
    findViewById<TextView>(IdRes.dateView).text = AppUtils.shortDateFormat.format(
      AppUtils.shortDateFormat
        .parse(dateText.toString())
    )
    // The extra is read only when extras exist and contain the key, so cancelRoot otherwise stays
    // null.
    if (Checks.isNotNull(intent.extras)) {
      if (intent.extras?.containsKey("can_div_data")!!) {
        cancelRoot = intent.extras?.getParcelable("can_div_data")
      }
    }

    // A passed-in list with at least one train is shown as fully cancelled, with no request. A
    // null root or empty list falls back to a fetch with the default codes.
    if (Checks.isNotNull(cancelRoot) && cancelRoot!!.excpTrains.size > 0) {
      exceptionalTrains = cancelRoot!!.excpTrains as ArrayList<ExcpTrains>
      showTrains(exceptionalTrains, true)
    } else {
      fetchTrains(cancelType, fullCancel, dateType)
    }

    typeContainer.setOnClickListener { view ->
      showTypeMenu(view)
    }
    val dateContainer = findViewById<LinearLayout>(IdRes.dateContainer)

    dateContainer.setOnClickListener { view ->
      showDateMenu(view)
    }

    // Queries of up to two characters show the full list. Longer ones keep trains whose
    // upper-cased name contains the upper-cased query, or whose number contains the query as
    // typed. For example, "exp" matches "SAMPLE EXPRESS", and "123" matches number "12345".
    searchView.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s == null || s.isEmpty() || s.length <= 2) {
          showTrains(exceptionalTrains, fullCancel);
          return;
        }
        val filterData: MutableList<ExcpTrains> = ArrayList()
        for (item in exceptionalTrains) {
          if ((item.trainName
              .uppercase(Locale.getDefault()).contains(s.toString().uppercase(Locale.getDefault()))
              || item.trainNumber.contains(s.toString()))
          ) {
            filterData.add(item)
          }
        }
        showTrains(filterData, fullCancel)
      }

      override fun afterTextChanged(s: Editable?) {}
    })

    // On ACTION_UP, a touch whose rawX is within the width of compound drawable 2 from the field's
    // right edge clears the text. Clearing fires onTextChanged, which restores the full list. The
    // touch also drops focus, hides the keyboard and consumes the event. Other touches fall
    // through with false.
    searchView.setOnTouchListener { v, event ->
      if (event!!.action == MotionEvent.ACTION_UP) {
        // A tap on the trailing drawable clears the search field
        if (event.rawX >= searchView
            .right - searchView.compoundDrawables[2].bounds.width()
        ) {
          searchView.text.clear()
          searchView.clearFocus()
          val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

          imm.hideSoftInputFromWindow(searchView.windowToken, 0)
          return@setOnTouchListener true
        }
      }
      false
    }
    val backContainer = findViewById<LinearLayout>(IdRes.back)
    backContainer.setOnClickListener { view -> onBackClick(view) }
    // The banner gets an AdViewListener only after loadAd is called. The interstitial gets its
    // listener before loading.
    val adView: MaxAdView = findViewById(IdRes.adView)
    adView.loadAd()
    adView.setListener(AdViewListener(adView))

    interstitialAd = MaxInterstitialAd(getString(R.string.mopub_full_screen_01), this)
    interstitialAd!!.setListener(InterstitialAdListener(interstitialAd!!))
    interstitialAd?.loadAd()
  }

  /**
   * Before requesting, shows a message from the "cancel_data" JSON in the "apphuntz_irctc"
   * preferences, read through the ApphuntActivity instance. It is shown only when that JSON is
   * non-empty and its showMessage is true. The message is hidden again once a parsed reply reaches
   * the main thread.
   */
  private fun fetchTrains(cancelType: String, fullCancel: Boolean, dateType: String) {
    val sp = ApphuntActivity.getInstance()!!.getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE)
    if (Checks.isNotNullOrEmpty(sp.getString("cancel_data", ""))) {
      val data: CancelMsgData = Gson().fromJson(
        sp.getString("cancel_data", ""),
        CancelMsgData::class.java
      )
      if (data.showMessage) {
        findViewById<TextView>(IdRes.tooMuchDataTextMsg).text = data.canMsg
        findViewById<TextView>(IdRes.tooMuchDataTextMsg).visibility = View.VISIBLE
      }
    }

    findViewById<ProgressBar>(IdRes.centerProgress).visibility = View.VISIBLE
    val mainUrl = ("service=ExceptionMob&subService=ExceptionalTrains"
      + "&excpType=" + cancelType
      + "&excpDateType=" + dateType)

    val requestService = ServiceGenerator.getConnectivity(1).create(HttpService::class.java)
    val call: Call<String> = requestService!!.getStationStatus(
      Gson().toJson(
        RequestData().also { data ->
          data.jsonIn = NewUtil.buildRequestSignature(
            mainUrl
          )
        }
      )
    )
    call.enqueue(object : Callback<String> {
      override fun onFailure(call: Call<String>, t: Throwable) {
        findViewById<ProgressBar>(IdRes.centerProgress).visibility = View.GONE
        Toast.makeText(this@BelsaRix, "Oops! Something Went Wrong. Please try again", Toast.LENGTH_LONG).show()
      }

      // A non-empty body must also pass ResponseParser.isValid. Failing either check hides the
      // progress bar and shows a long toast.
      override fun onResponse(call: Call<String>, response: Response<String>) {
        if (Checks.isNotNullOrEmpty(response.body())) {
          val data = response.body().toString()
          if (ResponseParser.isValid(data)) {
            val that = this@BelsaRix
            // Gson parsing and decryption run on the IO dispatcher. Every view change is switched
            // back to Main.
            GlobalScope.launch(Dispatchers.IO) {
              val requestData = Gson().fromJson(data, RequestData::class.java)
              val root = Gson().fromJson(
                NewUtil.decryptResponse(requestData.jsonIn),
                CancelRoot::class.java
              )
              // Exceptions raised inside the Main block are caught and logged under the tag
              // "Exception: ".
              try {
                withContext(Dispatchers.Main) {
                  findViewById<TextView>(IdRes.tooMuchDataTextMsg).visibility = View.GONE
                  if (Checks.isNotNull(root)) {
                    if (Checks.isNotNullOrEmpty(root.alertMsg)) {
                      Toast.makeText(that, root.alertMsg, Toast.LENGTH_SHORT).show()
                    } else {
                      // Replaces the shared list, so later searches filter the new results.
                      exceptionalTrains = root.excpTrains as ArrayList<ExcpTrains>
                      showTrains(exceptionalTrains, fullCancel)
                    }
                  } else {
                    Toast.makeText(that, "Oops! Something Went Wrong", Toast.LENGTH_SHORT).show()
                  }
                  findViewById<ProgressBar>(IdRes.centerProgress).visibility = View.GONE
                }
              } catch (e: Exception) {
                Log.d("Exception: ", e.toString())
              }
            }
          } else {
            findViewById<ProgressBar>(IdRes.centerProgress).visibility = View.GONE
            Toast.makeText(
              this@BelsaRix,
              "Oops! Something Went Wrong. " + "Please try again later",
              Toast.LENGTH_LONG
            ).show()
          }
        } else {
          findViewById<ProgressBar>(IdRes.centerProgress).visibility = View.GONE
          Toast.makeText(
            this@BelsaRix,
            "Oops! Something Went Wrong. Please try again later",
            Toast.LENGTH_LONG
          ).show()
        }
      }
    })
  }

  /**
   * Each call sets a new layout manager and builds a new adapter over the given list instead of
   * updating the old one. The activity is passed as both context and click listener, followed by
   * fullCancel and false.
   */
  private fun showTrains(exceptionalTrains: List<ExcpTrains>, fullCancel: Boolean) {
    recyclerView.layoutManager = LinearLayoutManager(this)
    recyclerView.setHasFixedSize(true)
    adapter = CancelledTrainAdapter(
      exceptionalTrains,
      this@BelsaRix,
      this@BelsaRix,
      fullCancel, false
    )
    recyclerView.adapter = adapter
    adapter.notifyDataSetChanged()
  }

  /**
   * The interstitial is shown only when ready, but finish runs either way.
   */
  private fun onBackClick(view: View) {
    if (interstitialAd?.isReady!!) {
      interstitialAd?.showAd()
    }
    finish()
    overridePendingTransition(R.anim.enter, R.anim.exit)
  }

  /**
   * super.onBackPressed runs first. The ad check and the transition follow it.
   */
  override fun onBackPressed() {
    super.onBackPressed()
    if (interstitialAd?.isReady!!) {
      interstitialAd?.showAd()
    }
    overridePendingTransition(R.anim.enter, R.anim.exit)
  }

  /**
   * These lifecycle overrides only call super.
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
