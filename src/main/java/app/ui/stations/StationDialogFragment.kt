/*
 * Shows a full-screen station picker. The list starts from a JSON array in the stations.txt asset,
 * parsed with Gson. Typing three or more characters replaces it with a lowercase name-or-code
 * lookup through the TrainDatabase station DAO, and clearing the field reloads the asset list.
 * Tapping a row hands the Stations item to listener and dismisses the dialog. The inflated view is
 * kept in rootView, so later onCreateView calls return it without rebuilding or reloading.
 */
package app.ui.stations

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar

import androidx.fragment.app.DialogFragment

import app.belsarix.StationAdapter

import com.google.gson.Gson
import com.velrelio.irctc.R
import com.velrelio.irctc.database.TrainDatabase
import com.velrelio.irctc.database.entity.Stations

import java.io.IOException
import java.io.InputStream

class StationDialogFragment : DialogFragment() {

    /**
     * When null, a tap only dismisses the dialog without reporting the chosen station.
     */
    var listener: OnStationSelectedListener? = null

    private var rootView: View? = null

    private var suggestionList: ListView? = null

    private var backLayout: LinearLayout? = null

    private var clearButton: ImageView? = null

    private var searchField: EditText? = null

    private lateinit var adapter: StationAdapter

    /**
     * Holds whichever list was last handed to the adapter, either the asset list or the latest
     * query result.
     */
    private var stations = arrayListOf<Stations>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyAppTheme_NoActionBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.train_name_number, container, false)
            suggestionList = rootView!!.findViewById(R.id.suggestionListList)
            backLayout = rootView!!.findViewById(R.id.back)
            clearButton = rootView!!.findViewById(R.id.clearSearch)
            var searchHeading = rootView!!.findViewById<EditText>(R.id.searchView)
            val loader = rootView!!.findViewById<ProgressBar>(R.id.searchLoader)
            val searchImage = rootView!!.findViewById<ImageView>(R.id.searchImage)
            searchHeading.setHint("Stations Name/Code")
            backLayout!!.setOnClickListener { dismiss() }
            clearButton!!.setOnClickListener { searchField!!.setText("") }
            searchField = searchHeading

            searchField!!.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    // The length test means three or more characters: ab leaves the list as it is,
                    // while abc runs the query.
                    if (s.length != 0 && s.length > 2) {
                        stations =
                            TrainDatabase.getInstance(requireContext()).getStationDataDao().getStationWithCodeOrName(s.toString().toLowerCase()) as ArrayList<Stations>

                        adapter.updateData(stations)
                        adapter.notifyDataSetChanged()
                    }

                    // Only an empty field restores the full asset list; one or two characters keep
                    // the previous results on screen.
                    if (s.length != 0) {
                        clearButton!!.visibility = View.VISIBLE
                    } else {
                        clearButton!!.visibility = View.GONE
                        stations.clear()
                        loadStations()
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                }
            })
            // The adapter must exist before loadStations below, which fills it; the watcher is
            // attached earlier but first touches the adapter on a later text change.
            adapter = StationAdapter(requireContext())
            suggestionList!!.adapter = adapter
            suggestionList!!.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
                val selectedItem = parent.getItemAtPosition(position)
                listener?.onStationSelected(selectedItem as Stations)
                dismiss()
                Log.d("DATA_CHECK", selectedItem.toString())
            }
            loadStations()
        }
        return rootView
    }

    private fun loadStations() {
        val jsonStr: String? =
            try {
                // Reads the whole asset into one buffer sized by available() and decodes it as
                // UTF-8; on IOException, jsonStr is null.
                val inputStream: InputStream = requireActivity().assets.open("stations" + ".txt")

                val size = inputStream.available()

                val buffer = ByteArray(size)

                inputStream.read(buffer)

                inputStream.close()

                String(buffer, Charsets.UTF_8)

            } catch (ex: IOException) {
                null
            }

        val data = Gson().fromJson(jsonStr!!, Array<Stations>::class.java)
        // Replaces the current list entirely, so any query results shown before are discarded.
        stations = data.toMutableList() as ArrayList<Stations>
        adapter.updateData(stations)
        adapter.notifyDataSetChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        var params: WindowManager.LayoutParams? = dialog?.window?.attributes
        // Sets the window's enter and exit animation style; when there is no dialog window,
        // nothing changes.
        params?.windowAnimations = R.style.MyDialogAnim
    }


    interface OnStationSelectedListener {
        fun onStationSelected(station: Stations)
    }

}
