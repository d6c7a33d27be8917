/*
 * Shows the result of a PNR lookup. onCreate takes a JSON string passed in the launching intent
 * under "PNR_STATUS" and parses it with Gson into a PNRResultRoot. It then copies the parsed
 * fields into the header views, a generated legend table and a RecyclerView of passengers, whose
 * rows PnrStatusAdapter binds one per entry. A banner ad and an interstitial are loaded at the end
 * of onCreate. The interstitial kept in a field is shown, when ready, by both the back key and the
 * toolbar Up button before the screen closes.
 */
package com.velrelio.irctc.activities.searchpnr

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdViewListener
import app.ads.InterstitialAdListener
import app.ui.IdRes
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.gson.Gson
import com.velrelio.irctc.R
import com.velrelio.irctc.activities.BaseActivity
import com.velrelio.irctc.model.appmodel.PNRResultRoot
import com.velrelio.irctc.model.appmodel.PNRStatus
import java.text.SimpleDateFormat
import java.util.Locale

class PNRResult : BaseActivity() {

    /**
     * Assigned only inside the JSON branch of onCreate, so it stays uninitialized when the extra
     * is absent.
     */
    lateinit var pnrStatusAdapter: PnrStatusAdapter
    /**
     * Container that receives one generated row per legend entry.
     */
    var legendLayout: LinearLayout? = null
    /**
     * Like the adapter, set only when the intent carried the JSON string.
     */
    lateinit var pnrResultRoot: PNRResultRoot
    /**
     * Created and loaded in onCreate; the back and Up handlers read its readiness to decide
     * whether to show it.
     */
    var interstitialAd: MaxInterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.pnr_result_layout)

        legendLayout = findViewById(R.id.legendLayout)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        val titleActionBar = supportActionBar
        titleActionBar?.title = getString(R.string.title_search_pnr)

        //Lets receive the data from other activity
        val intentExtra = intent.extras!!
        // When this string is null the whole result section is skipped, and only the ads below are
        // loaded.
        val jsonInText = intentExtra.getString("PNR_STATUS")

        if (jsonInText != null) {
            val gson = Gson()
            pnrResultRoot = gson.fromJson(jsonInText, PNRResultRoot::class.java)
            // Loading is cleared once parsing succeeds and again after the list is bound.
            hideLoading()

            // Train number and name share one view, joined by a single space.
            findViewById<AppCompatTextView>(IdRes.trainNameNum).text = "${pnrResultRoot.trainNum} ${pnrResultRoot.trainName}"
            findViewById<AppCompatTextView>(IdRes.fromStation).text = pnrResultRoot.sourceStationCode
            findViewById<AppCompatTextView>(IdRes.toStation).text = pnrResultRoot.destinationStationCode
            findViewById<AppCompatTextView>(IdRes.totalJTime).text = pnrResultRoot.totalJourneyTime
            findViewById<AppCompatTextView>(IdRes.startDate).text = pnrResultRoot.startDate
            findViewById<AppCompatTextView>(IdRes.endDate).text = pnrResultRoot.endDate
            findViewById<AppCompatTextView>(IdRes.pnrNum).text = pnrResultRoot.pnrNum

            // A null or empty fare hides the whole fare row instead of showing blank text.
            if (pnrResultRoot.totalFare.isNullOrEmpty()){
                findViewById<LinearLayout>(IdRes.fareLayout).visibility = View.GONE
            }else{
                findViewById<AppCompatTextView>(IdRes.fareValue).text = pnrResultRoot.totalFare
            }

            findViewById<AppCompatTextView>(IdRes.chartStatus).text = pnrResultRoot.chartStatus

            //Lets format the date
            if (!pnrResultRoot.startDate.isNullOrEmpty()){
                val dateInput = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
                // No locale is passed here, so weekday and month names follow the device default
                // locale.
                val dateOutput = SimpleDateFormat("EEEE,dd,MMM yyyy")

                // startDate is split on spaces and its second token is parsed as dd-MM-yyyy, so
                // the value must carry one leading token before the date. The output pattern joins
                // weekday, two-digit day and "month year" with commas, which the next three lines
                // split apart again.
                val res = dateOutput.format(
                    dateInput.parse(
                        pnrResultRoot.startDate.split(" ")[1])
                )

                findViewById<AppCompatTextView>(IdRes.weekDay).text = res.split(",")[0]
                findViewById<AppCompatTextView>(IdRes.dateValue).text = res.split(",")[1]
                findViewById<AppCompatTextView>(IdRes.monthYear).text = res.split(",")[2]

            }

            //Lets create legends
            val legendSymb = resources.getStringArray(R.array.legends_symb)
            val legendsSymbList = legendSymb.toList()

            val legendSymbDesc = resources.getStringArray(R.array.legends_desc)
            val legendDescList = legendSymbDesc.toList()

            // Loops over the symbol array's indices and reads the description array at the same
            // index, so the two arrays are paired by position and the description array needs at
            // least as many entries.
            for (i in legendsSymbList.indices){

                val layoutForBothItems = LinearLayout(this)
                val lParams = LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    1.0f
                )
                layoutForBothItems.apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = lParams
                }

                // With zero width and weights of 0.3 and 0.7, the symbol takes 30% and the
                // description 70% of each row's width.
                val tParam = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    0.3f
                )

                val dParam = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    0.7f
                )

                val symbTextView = TextView(this)
                symbTextView.apply {
                    layoutParams = tParam
                    text = legendsSymbList[i]
                    textSize = 14f
                    gravity = Gravity.LEFT
                    setTypeface(typeface, Typeface.BOLD)
                }

                layoutForBothItems.addView(symbTextView)

                val symbDesc = TextView(this)
                symbDesc.apply {
                    layoutParams = dParam
                    text = legendDescList[i]
                    gravity = Gravity.LEFT
                    textSize = 14f
                }
                layoutForBothItems.addView(symbDesc)

                legendLayout!!.addView(layoutForBothItems)
            }


            // The adapter's constructor takes an ArrayList, so the parsed list is cast to that
            // type.
            val passengerStatuses = pnrResultRoot.pnrStatusList as ArrayList<PNRStatus>
            pnrStatusAdapter = PnrStatusAdapter(passengerStatuses)

            val pnrRecycler = findViewById<RecyclerView>(IdRes.pnrStatusRecycler)
            pnrRecycler.setHasFixedSize(true)
            pnrRecycler.layoutManager = LinearLayoutManager(this)
            pnrRecycler.adapter = pnrStatusAdapter

            hideLoading()

        }

         // Runs whether or not the PNR extra was present.
         val adView = findViewById<MaxAdView>(IdRes.adView)
        adView.loadAd()
        adView.setListener(AdViewListener(adView))

        // Interstitial Ad
        interstitialAd = MaxInterstitialAd(getString(R.string.mopub_full_screen_01), this)
        // The listener wraps the same interstitial instance that it listens to.
        interstitialAd!!.setListener(InterstitialAdListener(interstitialAd!!))
        interstitialAd?.loadAd()

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed runs first, so the activity is already finishing when a loaded
        // interstitial is shown; the exit animation is then applied.
        if (interstitialAd?.isReady!!){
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

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow enabled in onCreate arrives as android.R.id.home. It shows the interstitial
        // if ready, then finishes with the same transition as the back key and consumes the event.
        if (item.itemId == android.R.id.home){
            if (interstitialAd?.isReady!!){
                interstitialAd?.showAd()
            }
            finish()
            overridePendingTransition(R.anim.enter, R.anim.exit)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    inner class PnrStatusAdapter(val pnrStatusList: ArrayList<PNRStatus>): RecyclerView.Adapter<PnrStatusAdapter.PassViewHolder>(){
        /**
         * Rows are labelled by one-based position, so the first entry reads Pass1. Booking and
         * current status are asserted non-null, and the chances column always shows a dash.
         */
        override fun onBindViewHolder(holder: PassViewHolder, position: Int) {
            val passengerStatus = pnrStatusList[position]
            val passName = holder.itemView.findViewById<AppCompatTextView>(R.id.passName)
            val bookingStatus = holder.itemView.findViewById<AppCompatTextView>(R.id.bookingStatus)
            val currentStatus = holder.itemView.findViewById<AppCompatTextView>(R.id.currentStatus)
            val chances = holder.itemView.findViewById<AppCompatTextView>(R.id.chances)
            passName.text = "Pass${position+1}"
            bookingStatus.text = passengerStatus.bookingStatus!!
            currentStatus.text = passengerStatus.currentStatus!!
            chances.text = "-"
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassViewHolder {
            // Inflates without attaching to the parent, leaving the RecyclerView to add the row
            // itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.pnr_list_item, parent, false)
            return PassViewHolder(view)
        }

        override fun getItemCount(): Int {
            return pnrStatusList.size
        }

        /**
         * Holds only the row view; onBindViewHolder looks up its child views again on every bind.
         */
        inner class PassViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    }

    /**
     * This screen takes no action on network state callbacks.
     */
    override fun onNetworkState(networkRequest: Int) {

    }
}
