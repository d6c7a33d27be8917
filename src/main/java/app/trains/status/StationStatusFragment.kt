/*
 * Shows a station-status search form inside a Fragment and starts network requests from it.
 * onCreateView inflates the layout once, refills the last searched station from shared preferences
 * and wires the click and radio listeners. The search action reads the station text, saves it back
 * under the same preference key, and sends a signed request with the station code and hours to
 * HttpService.getStationStatus, handing the reply to StationStatusCallback. A second card sends a
 * similar request whose reply goes to CancelledTrainCallback. Choosing a station in
 * StationDialogFragment calls back onStationSelected, which writes "code-name" into the text field
 * that the search later splits.
 */
package app.trains.status

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.ui.IdRes
import app.ads.AppUtils
import app.common.Checks
import app.ui.stations.StationDialogFragment
import com.google.gson.Gson
import com.velrelio.irctc.R
import com.velrelio.irctc.activities.ApphuntActivity
import com.velrelio.irctc.activities.stationstatus.BelsaRix
import com.velrelio.irctc.database.entity.Stations
import com.velrelio.irctc.http.HttpService
import com.velrelio.irctc.http.ServiceGenerator
import com.velrelio.irctc.model.httpmodel.RequestData
import com.velrelio.irctc.utils.NewUtil

class StationStatusFragment : Fragment(),

        StationDialogFragment.OnStationSelectedListener {
    /**
     * This field is not assigned in this class; here it is used only as the toast context in
     * onSearchClick.
     */
    @JvmField
    var hostActivity: Activity? = null
    var rootView: View? = null
    var hoursGroup: RadioGroup? = null
    /**
     * Used as the nHr query value; the default "2" holds until the radio group reports another
     * checked button.
     */
    var hours = "2"
    @JvmField
    var progressBar: ProgressBar? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The view is inflated only once and reused afterwards
        if (!Checks.isNotNull(rootView)) {

            rootView = inflater.inflate(R.layout.station_status_home, container, false)

            val stationSearchView = rootView!!.findViewById<TextView>(IdRes.stationNameCode)

            // Refills the field with the full station text saved by onSearchClick, or with an
            // empty string before any search.
            stationSearchView.text = ApphuntActivity.getInstance()!!.getSharedPreferences(
                    "apphuntz_irctc", Context.MODE_PRIVATE).getString(
                    "live_station_code", "")

            hoursGroup = rootView!!.findViewById(R.id.hrsGroup)
            progressBar = rootView!!.findViewById(R.id.stationProgress)
            // This looks up the same view as stationSearchView.
            val stationName = rootView!!.findViewById<TextView>(IdRes.stationNameCode)


            stationName.setOnClickListener({ onStationClick(it) })
            hoursGroup!!.setOnCheckedChangeListener { group, checkedId ->

                val radioButton = group!!.findViewById<View>(checkedId) as AppCompatRadioButton
                val isChecked = radioButton.isChecked
                // A button that is unchecked, or an id not listed here, leaves hours unchanged.
                if (checkedId == R.id.radio_hrs2 && isChecked) {
                    hours = "2"
                } else if (checkedId == R.id.radio_hrs4 && isChecked) {
                    hours = "4"
                } else if (checkedId == R.id.radio_hrs8 && isChecked) {
                    hours = "8"
                }
            }
            val searchBtn = rootView!!.findViewById<Button>(IdRes.search_station_status_btn)
            searchBtn.setOnClickListener { onSearchClick(it) }

            val divertedView = rootView!!.findViewById<CardView>(IdRes.divertedView)
            divertedView.setOnClickListener { onDivertedClick(it) }

            val canceledView = rootView!!.findViewById<CardView>(IdRes.canceledView)
            canceledView.setOnClickListener { onCanceledClick(it) }
        }
        return rootView
    }

    private fun onCanceledClick(view: View) {
        startActivity(Intent(requireContext(), BelsaRix::class.java))
    }

    private fun onDivertedClick(view: View) {
        if (AppUtils.isNetworkAvailable(requireActivity())) {
            progressBar!!.visibility = View.VISIBLE
            val excpTypeDiverted = "ED"
            val excpDateTypeToday = "TD"
            val request = "service=ExceptionMob&subService=ExceptionalTrains" +
                    "&excpType=" + excpTypeDiverted +
                    "&excpDateType=" + excpDateTypeToday

            // The query string goes through NewUtil.buildRequestSignature, is wrapped in
            // RequestData.jsonIn and then serialized with Gson to form the request body.
            val data = RequestData().apply { jsonIn = NewUtil.buildRequestSignature(request) }
            val requestData = Gson().toJson(data)

            // this and true are passed to CancelledTrainCallback; nothing in this method hides the
            // progress bar it has just shown.
            ServiceGenerator
                    .getConnectivity(1)
                    .create(HttpService::class.java)
                    .getStationStatus(requestData)
                    .enqueue(
                            CancelledTrainCallback(this, true
                            )
                    )
        } else {
            AppUtils.showMessageDialog(requireActivity(), getString(R.string.no_internet), null)
        }
    }

    private fun onSearchClick(view: View) {
        var isValid = true
        // Only an empty field is rejected; any other text is sent on.
        if (rootView!!.findViewById<TextView>(IdRes.stationNameCode).text.toString().isEmpty()) {
            Toast.makeText(hostActivity, "Please Enter Station Name or Code", Toast.LENGTH_LONG).show()
            isValid = false
        }
        if (isValid) {
            if (AppUtils.isNetworkAvailable(requireActivity())) {
                progressBar!!.visibility = View.VISIBLE
                // Keeps the text before the first "-". For "ABC-Some Station" the code is "ABC",
                // and text with no dash is sent whole.
                val stationCode = rootView!!.findViewById<TextView>(IdRes.stationNameCode).text.toString().split("-")[0]
                // The full text, not just the code, is saved so that onCreateView can refill the
                // field later.
                val station = rootView!!.findViewById<TextView>(IdRes.stationNameCode).text.toString()
                ApphuntActivity
                        .getInstance()!!
                        .getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE)
                        .edit().putString("live_station_code", station).apply()
                // jToStation is always sent with an empty value.
                val request = "service=" + "TrainRunningMob" + "&subService=" + "TrainsAtStationJson" +
                        "&jStation=" + stationCode + "&nHr=" + hours + "&jToStation="

                val data = RequestData().apply { jsonIn = NewUtil.buildRequestSignature(request) }
                val requestData = Gson().toJson(data)

                ServiceGenerator
                        .getConnectivity(1)
                        .create(HttpService::class.java)
                        .getStationStatus(requestData)
                        .enqueue(
                                StationStatusCallback(
                                        this
                                )
                        )
            } else {
                AppUtils.showMessageDialog(requireActivity(), getString(R.string.no_internet), null)

            }
        }
    }

    private fun onStationClick(view: View) {
        val fragmentActivity = requireActivity()
        // The bundle passed to the dialog as arguments is empty.
        val bundle = Bundle()
        val dialog = StationDialogFragment()
        dialog.listener = this
        dialog.setArguments(bundle)
        val manager = getFragmentManager()
        // The dialog is shown only when the fragment has a fragment manager; otherwise the click
        // does nothing.
        if (manager != null) dialog.show(manager, "search_train")
    }

    override fun onStationSelected(stnNameCode: Stations) {
        val stationNameCode = view?.findViewById<TextView>(IdRes.stationNameCode)
        // This "code-name" format matches the split in onSearchClick. The non-null assertion
        // throws if the fragment's view is gone when the dialog calls back.
        stationNameCode!!.text = stnNameCode.stationCode + "-" + stnNameCode.stationName
    }
}
