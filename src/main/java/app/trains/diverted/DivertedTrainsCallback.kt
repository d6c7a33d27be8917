/*
 * Handles the asynchronous reply to a station-status request on behalf of a DivertedTrains screen.
 * onResponse unwraps the body in stages. It checks the raw string, parses it as RequestData,
 * decrypts its jsonIn field through NewUtil and parses that result as CancelRoot. A non-empty
 * alertMsg is shown as a toast; otherwise the exception train list is stored on the screen and
 * passed to showTrains together with the refreshList flag. Every stage that fails shows a toast
 * instead. Both onResponse and onFailure end by hiding the centerProgress bar, so it is hidden on
 * every path.
 */
package app.trains.diverted

import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import app.ui.IdRes
import app.ads.ResponseParser
import app.common.Checks
import com.google.gson.Gson
import com.velrelio.irctc.activities.stationstatus.DivertedTrains
import com.velrelio.irctc.model.httpmodel.CancelRoot
import com.velrelio.irctc.model.httpmodel.ExcpTrains
import com.velrelio.irctc.model.httpmodel.RequestData
import com.velrelio.irctc.utils.NewUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * refreshList is not read here except to be passed unchanged to showTrains.
 */
class DivertedTrainsCallback(val trains: DivertedTrains, val refreshList: Boolean) :
        Callback<String> {

    override fun onResponse(call: Call<String>, response: Response<String>) {

        if (Checks.isNotNullOrEmpty(response.body())) {
            val responseStr: String = response.body().toString()
            if (ResponseParser.isValid(responseStr)) {
                // The actual payload is carried encoded inside RequestData.jsonIn
                val requestData = Gson().fromJson(responseStr, RequestData::class.java)
                val decrypted = NewUtil.decryptResponse(requestData.jsonIn)
                val root = Gson().fromJson(decrypted, CancelRoot::class.java)
                if (Checks.isNotNull(root)) {
                    if (Checks.isNotNullOrEmpty(root.alertMsg)) {
                        Toast
                                .makeText(trains, root.alertMsg, Toast.LENGTH_SHORT)
                                .show()
                    } else {
                        // The list is stored on the screen before showTrains is called, so the
                        // screen still holds it after it is displayed.
                        trains.excpTrains = root.excpTrains as ArrayList<ExcpTrains>
                        trains.showTrains(trains.excpTrains, refreshList)
                    }
                } else {
                    Toast
                            .makeText(trains, "Oops! Something Went Wrong", Toast.LENGTH_SHORT)
                            .show()
                }

            } else {
                Toast
                        .makeText(trains, "Oops! Something Went Wrong. Please try again later", Toast.LENGTH_LONG)
                        .show()
            }
        } else {
            Toast
                    .makeText(trains, "Oops! Something Went Wrong. Please try again later", Toast.LENGTH_LONG)
                    .show()
        }
        // This runs after every branch above, including the alert and error branches, so the
        // progress bar is hidden whichever message was shown.
        val progressBar = trains.findViewById<ProgressBar>(IdRes.centerProgress)
        progressBar.visibility = View.GONE
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        val progressBar = trains.findViewById<ProgressBar>(IdRes.centerProgress)
        progressBar.visibility = View.GONE
        Toast
                .makeText(trains, "Oops! Something Went Wrong. Please try again", Toast.LENGTH_LONG)
                .show()
    }
}
