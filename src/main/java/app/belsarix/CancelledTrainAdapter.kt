/*
 * Feeds a RecyclerView with one row per ExcpTrains entry. Each row is inflated from
 * cancel_trains_layout and wrapped in a TrainViewHolder that caches its child views. The cancelled
 * and isDiverted flags are fixed at construction and apply to every row: they decide whether the
 * extra from/to block is hidden, labelled as a cancellation or labelled as a diversion. The train
 * name shown comes from TrainDatabase when a stored name exists, otherwise from the entry itself.
 * Tapping a row's route icon passes its train number to the optional TrainClickListener.
 */
package app.belsarix

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.velrelio.irctc.R
import com.velrelio.irctc.database.TrainDatabase
import com.velrelio.irctc.model.httpmodel.ExcpTrains
import app.common.Checks

/**
 * The list order is the display order, because positions index excpTrains directly and
 * getItemCount returns its size.
 */
class CancelledTrainAdapter(
    private var excpTrains: List<ExcpTrains>,
    private val context: Activity,
    private val listener: TrainClickListener?,
    private val cancelled: Boolean,
    private val isDiverted: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Finds every child view once in init, so each bind only sets text, visibility and the click
     * handler.
     */
    class TrainViewHolder(cancelledTrainAdapter: CancelledTrainAdapter, view: View) : RecyclerView.ViewHolder(view) {
        val trainNumberView: AppCompatTextView
        val trainNameView: AppCompatTextView
        val fromStationView: AppCompatTextView
        val toStationView: AppCompatTextView
        val divertedFromView: AppCompatTextView
        val divertedToView: AppCompatTextView
        val cancelFromView: AppCompatTextView
        val cancelToView: AppCompatTextView
        val cancelDivLayout: LinearLayout
        val trainRouteIcon: ImageView

        init {
            trainNumberView = itemView.findViewById(R.id.trainNum)
            trainNameView = itemView.findViewById(R.id.trainName)
            fromStationView = itemView.findViewById(R.id.fromStation)
            toStationView = itemView.findViewById(R.id.toStation)
            divertedFromView = itemView.findViewById(R.id.can_div_from)
            divertedToView = itemView.findViewById(R.id.can_div_to)
            cancelDivLayout = itemView.findViewById(R.id.cancel_div_layout)

            trainRouteIcon = itemView.findViewById(R.id.trainRoute)
            cancelFromView = itemView.findViewById(R.id.cancelFromTxt)
            cancelToView = itemView.findViewById(R.id.cancelToTxt)
        }

        companion object {
            /**
             * Passes the train number of the tapped entry to listener, and does nothing when the
             * listener is null.
             */
            fun onRowClicked(
                listener: TrainClickListener?,
                trains: ExcpTrains,
                view: View?
            ) {
                if (Checks.isNotNull(listener)) {
                    listener!!.onTrainNumberSelected(trains.trainNumber)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever returns a TrainViewHolder.
        val viewHolder = holder as TrainViewHolder
        val trains: ExcpTrains = this.excpTrains[position]

        val context: Activity = this.context
        val listener: TrainClickListener? = this.listener
        val cancelled = this.cancelled
        val isDiverted = this.isDiverted
// ------------------------------------------ diverted / cancelled ------------------------------------------------------
        if (cancelled && !isDiverted) {
            viewHolder.cancelDivLayout.visibility = View.GONE
        } else if (!cancelled && !isDiverted) {
            viewHolder.cancelDivLayout.visibility = View.VISIBLE
            viewHolder.divertedFromView.text = context.getString(R.string.cancel_from)
            viewHolder.divertedToView.text = context.getString(R.string.cancel_to)
            // For example, cancelFromName "Alpha" with cancelFrom "ALP" displays "Alpha - ALP".
            viewHolder.cancelFromView.text = trains.cancelFromName + " - " + trains.cancelFrom
            viewHolder.cancelToView.text = trains.cancelToName + " - " + trains.cancelTo
        } else if (!cancelled && isDiverted) {

            viewHolder.cancelDivLayout.visibility = View.VISIBLE
            viewHolder.divertedFromView.text = context.getString(R.string.diverted_from)
            viewHolder.divertedToView.text = context.getString(R.string.diverted_to)
            viewHolder.cancelFromView.text = trains.cancelFromName + " - " + trains.cancelFrom
            viewHolder.cancelToView.text = trains.cancelToName + " - " + trains.cancelTo
        }
// ----------------------------------------------- endregion ------------------------------------------
        viewHolder.fromStationView.text = trains.sourceName +  " - " + trains.source
        viewHolder.toStationView.text = trains.destinationName +  "-" + trains.destination

        viewHolder.trainNumberView.text = trains.trainNumber.toString().trim()
        // The database key is the trimmed text of trainNumber, the same text placed in
        // trainNumberView just above.
        val storedName = TrainDatabase.getInstance(context).trainDataDao.getTrainName(trains.trainNumber.toString().trim())
        // Uses the stored name unless Checks.isNotNullOrEmpty rejects it, in which case it shows
        // the entry's own trimmed trainName.
        viewHolder.trainNameView.text = if (!Checks.isNotNullOrEmpty(storedName)) trains.trainName.trim() else storedName
        // Only the route icon gets the click handler, not the whole row. The lambda captures this
        // position's trains, so the callback reports this row's number.
        viewHolder.trainRouteIcon.setOnClickListener { v: View? ->
            TrainViewHolder.onRowClicked(
                listener,
                trains,
                v
            )
        }
    }

    /**
     * Passing attachToRoot false lets RecyclerView attach the inflated row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cancel_trains_layout, parent, false)
        return TrainViewHolder(this, view)
    }

    override fun getItemCount(): Int {
        return excpTrains.size
    }

    interface TrainClickListener {
        fun onTrainNumberSelected(trainNumber: String?)
    }
}
