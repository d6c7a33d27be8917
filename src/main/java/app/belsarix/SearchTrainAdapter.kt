/*
 * Shows a list of trains between two stations, one row per entry in trainInfoRoot.trainInfos.
 * Building the adapter starts two asynchronous lookups: fares for the station pair, and
 * general-quota seat availability for today. Their callbacks receive the adapter itself. Each bind
 * fills the row header and the running-day markers, wires the route and live icons to
 * OnTrainItemClickListener, and inflates one FareRowHolder per available class into the row's
 * seatFareLayout. Tapping a fare row picks the train's next running day and posts a JSON
 * availability request that AvailabilityCallback handles. Fare rows of the first item can also
 * show a one-time showcase hint, which is recorded in shared preferences.
 */
package app.belsarix

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.velrelio.irctc.R
import com.velrelio.irctc.activities.ApphuntActivity
import com.velrelio.irctc.http.HttpService
import com.velrelio.irctc.http.ServiceGenerator
import com.velrelio.irctc.model.appmodel.ClassAvailableFare
import com.velrelio.irctc.model.appmodel.TrainInfo
import com.velrelio.irctc.model.appmodel.TrainInfoRoot
import com.velrelio.irctc.model.httpmodel.AvailabilityRequest
import com.velrelio.irctc.utils.NewUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import me.toptas.fancyshowcase.FancyShowCaseView
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Kotlin runs property initializers and init blocks in declaration order. So the first init block
 * runs before the fields are assigned, which is why it reads the constructor parameters fromStn
 * and toStn rather than the fields.
 */
class SearchTrainAdapter(
    trainInfoRoot: TrainInfoRoot,
    context: Context,
    fromStn: String,
    toStn: String,
    mActivity: Activity,
    onRecyclerItemViewClicked: OnTrainItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Both calls are enqueued, not executed, so construction returns at once and results arrive
     * later on the callbacks, each holding a reference to this adapter.
     */
    init {
        val serviceIndia =
            ServiceGenerator.getRetrofitInstance("https://erail.in").create(
                HttpService::class.java
            )
        // The query map sends every value as a string: the two station codes, "0" for DataSource
        // and Language, and "true" for Cache.
        val params = HashMap<String, String>()
        params["Station_From"] = fromStn
        params["Station_To"] = toStn
        params["DataSource"] = 0.toString()
        params["Language"] = 0.toString()
        params["Cache"] = true.toString()
        val upcomingTrainsCall = serviceIndia.getFare(params)
        // TrainFareCallback is given this adapter so it can act on the list once the fare response
        // arrives.
        upcomingTrainsCall.enqueue(TrainFareCallback(this))


        // Day, month and four-digit year with no separators; the travel date is the device's
        // current date at construction.
        val df = SimpleDateFormat("ddMMyyyy")
        val date = Date()
        val serviceIRCTC = ServiceGenerator.getConnectivity(3).create(
            HttpService::class.java
        )
        // Availability is asked for the same station pair in the general quota "GN", with an
        // apiKey taken from NewUtil.
        val availabilityParams = HashMap<String, String>()
        availabilityParams["originCode"] = fromStn
        availabilityParams["destinationCode"] = toStn
        availabilityParams["quota"] = "GN"
        availabilityParams["travelDate"] = df.format(date)
        availabilityParams["apiKey"] = NewUtil.string(4)
        val seatCall = serviceIRCTC.getAvailability(availabilityParams)
        seatCall.enqueue(SeatAvailabilityCallback(this))
    }

    @JvmField
    val trainInfoRoot: TrainInfoRoot
    @JvmField
    val context: Context
    private val fromStation: String?
    private val toStation: String?
    private val activity: Activity
    private val itemClickListener: OnTrainItemClickListener


    /**
     * Receives the clicks on a row's route and live icons, each given the train number of that
     * row.
     */
    interface OnTrainItemClickListener {
        fun onTrainRouteClick(trainNumber: String)
        fun onLiveTrainClick(trainNumber: String)
    }

    /**
     * Copies the constructor values into the fields declared above; this runs after the first init
     * block has already enqueued both requests.
     */
    init {
        this.trainInfoRoot = trainInfoRoot
        this.context = context
        this.fromStation = fromStn
        this.toStation = toStn
        activity = mActivity
        itemClickListener = onRecyclerItemViewClicked
    }

    /**
     * Keeps a back-reference to the adapter, so fare rows and day colors can reach it without
     * capturing the outer class.
     */
    class TrainViewHolder internal constructor(var adapter: SearchTrainAdapter, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Stays null until the first bind, which sets it before bindSeatAvailability reads it.
         */
        var trainInfo: TrainInfo? = null
        val seatCalLayout: LinearLayout = itemView.findViewById(R.id.seatCalLayout)
        /**
         * The bind step inflates one seat_fare_view per available class into this container.
         */
        val seatFareLayout: LinearLayout = itemView.findViewById(R.id.seatFareLayout)
        /**
         * onFareClick makes this visible when an availability request starts.
         */
        @JvmField
        val progressBar: ProgressBar = itemView.findViewById(R.id.smallprogressBar)

        /**
         * Binds one inflated seat_fare_view to one travel class. It is not a RecyclerView holder:
         * it stays reachable only through the click listener it sets on mainContainer, and it
         * passes itself to AvailabilityCallback when tapped.
         */
        class FareRowHolder(
            @JvmField var viewHolder: TrainViewHolder,
            inflate: View,
            avlClass: ClassAvailableFare,
            context: Context,
            trainInfo: TrainInfo,
            searchTrainAdapter: SearchTrainAdapter,
            mActivity: Activity,
            position: Int
        ) {
            var classNameText: AppCompatTextView
            var fareText: AppCompatTextView
            var availabilityText: AppCompatTextView
            var mainContainer: LinearLayout
            var modifiedText: AppCompatTextView

            // Kept as fields so onFareClick, and AvailabilityCallback, which receives this holder,
            // can read the class, the train and the activity.
            @JvmField
            val avlClass: ClassAvailableFare = avlClass
            @JvmField
            val trainInfo: TrainInfo = trainInfo
            @JvmField
            val context: Context = context
            @JvmField
            val activity: Activity = mActivity

            init {
                classNameText = inflate.findViewById(R.id.trainClassName)
                fareText = inflate.findViewById(R.id.fare)
                val rupeeIcon: AppCompatTextView = inflate.findViewById(R.id.ruppeIcon)
                availabilityText = inflate.findViewById(R.id.availability)
                modifiedText = inflate.findViewById(R.id.modifiedTextView)
                mainContainer = inflate.findViewById(R.id.mainContainer)
                val dropDown: AppCompatButton = inflate.findViewById(R.id.drop_down)
                val bookNow: LinearLayout = inflate.findViewById(R.id.bookNow)


                // Only the ten listed codes get a long name, e.g. "SL" becomes "SL-Sleeper Class".
                // Any other code, and any null or empty code, leaves the text the layout was
                // inflated with.
                if (avlClass.trainAvailableClasses != null && avlClass.trainAvailableClasses!!.length > 0) {
                    when (avlClass.trainAvailableClasses) {
                        "3A" -> classNameText.setText(avlClass.trainAvailableClasses + "-Third AC")
                        "EC" -> classNameText.setText(avlClass.trainAvailableClasses + "-Executive Class")
                        "2S" -> classNameText.setText(avlClass.trainAvailableClasses + "-Second Seating")
                        "CC" -> classNameText.setText(avlClass.trainAvailableClasses + "-Chair Car")
                        "FC" -> classNameText.setText(avlClass.trainAvailableClasses + "-First Class")
                        "EA" -> classNameText.setText(avlClass.trainAvailableClasses + "-Executive Anubhuti")
                        "2A" -> classNameText.setText(avlClass.trainAvailableClasses + "-Second AC")
                        "SL" -> classNameText.setText(avlClass.trainAvailableClasses + "-Sleeper Class")
                        "1A" -> classNameText.setText(avlClass.trainAvailableClasses + "-First AC")
                        "3E" -> classNameText.setText(avlClass.trainAvailableClasses + "-3AC Economy")
                    }
                }
                // A null or empty fare reads "NA"; otherwise the rupee symbol string is prepended
                // to the raw fare text.
                fareText.text =
                    if (avlClass.fare.isNullOrEmpty()) "NA" else context.getString(R.string.rupee_symbol) + avlClass.fare
                // The text is set even when seatAvail is null, but coloring needs a non-null
                // value.
                availabilityText.text = avlClass.seatAvail
                if (avlClass.seatAvail != null) {
                    val seatAvailability = avlClass.seatAvail
                    colorAvailabilityText(
                        availabilityText,
                        seatAvailability,
                        context
                    )
                }
                // A timeStamp of zero or less leaves modifiedText as inflated.
                if (avlClass.timeStamp > 0) {
                    // Elapsed time is split into remainders. For example, 3,725,000 ms gives 3725
                    // s, then 62 min, so min = 2 and hrs = 1. Days are tested first, then hours,
                    // then minutes, so this case reads "1 hrs ago".
                    var div = (System.currentTimeMillis() - avlClass.timeStamp) / 1000
                    div /= 60 // minutes
                    val min = div % 60
                    div /= 60 // hours
                    val hrs = div % 24
                    val day = div / 24
                    // The largest non-zero unit wins, e.g. 90 hours gives day = 3 and hrs = 18,
                    // which reads "3 day ago". Under one minute, or a timeStamp in the future (a
                    // negative elapsed time), hides the label.
                    if (day > 0) {
                        modifiedText.text = day.toString() + " day ago"
                    } else if (hrs > 0) {
                        modifiedText.text = hrs.toString() + " hrs ago"
                    } else if (min > 0) {
                        modifiedText.text = min.toString() + " min before"
                    } else {
                        modifiedText.visibility = View.GONE
                    }
                }
                // Tapping the whole class row starts a detailed availability lookup for that
                // class.
                mainContainer.setOnClickListener { view: View ->
                    onFareClick(
                        view
                    )
                }
                // Only fare rows of the item at position 0 check the hint. After the first show
                // the flag is saved, so later rows and later launches skip it.
                if (position == 0) {
                    val sp = ApphuntActivity.getInstance().getSharedPreferences(
                        "apphuntz_irctc",
                        Context.MODE_PRIVATE
                    )
                    if (!sp.getBoolean("is_showcase_done", false)) {
                        val showCaseFareView = FancyShowCaseView.Builder(activity)
                            .focusOn(mainContainer)
                            .title("Tap to get full seat availability")
                            .build()
                        showCaseFareView.show()
                        sp.edit().putBoolean("is_showcase_done", true).apply()
                    }
                }
            }

            // Shows the parent row's spinner, picks a journey date, serializes an
            // AvailabilityRequest for this single class and posts it, with the response going to
            // AvailabilityCallback.
            private fun onFareClick(layout: View) {
                viewHolder.progressBar.setVisibility(View.VISIBLE)
                var dateofRuning = ""
                val date =
                    SimpleDateFormat("yyyyMMdd")
                val defaultDate = date.format(Date())
                // The code treats index 0 as Sunday: Calendar.DAY_OF_WEEK is 1 for Sunday, so
                // calDay below runs from 0 to 6.
                val runningDaysListString = trainInfo.runsOn.split(',')

                val calendar = Calendar.getInstance()
                val currentDate = Calendar.getInstance()
                currentDate.time = Date(System.currentTimeMillis())
                val calDay = currentDate[Calendar.DAY_OF_WEEK] - 1
                // First day within the coming week on which the train runs; any failure falls back to today
                try {
                    // Example: on a Wednesday calDay is 3, and runsOn "N,Y,N,N,N,N,Y" is tested at
                    // indexes 3, 4, 5, then 6. Index 6 is "Y" at i = 3, so the date is three days
                    // ahead. Once a date is found, the emptiness check skips every later pass.
                    for (i in 0..6) {
                        if (dateofRuning.isNullOrEmpty()) {
                            val runingDay = runningDaysListString.get((calDay + i) % 7)
                            if (runingDay == "Y") {
                                dateofRuning =
                                    SimpleDateFormat("yyyyMMdd")
                                        .apply {
                                            // The add mutates the shared calendar, not the
                                            // formatter. It runs at most once, because the date is
                                            // non-empty afterwards.
                                            calendar.add(
                                                Calendar.DATE,
                                                i
                                            )
                                        }!!.format(calendar.time)
                            }
                        }
                    }
                } catch (e: Exception) {
                }

                // No "Y" in the seven days checked, or an exception above, leaves today's date.
                if (dateofRuning.isNullOrEmpty())
                    dateofRuning = defaultDate

                // The request carries a one-element list holding the tapped row's class code.
                val avlClassList = arrayListOf(avlClass.trainAvailableClasses)
                // Positional arguments: class list, a fixed site URL, source code, quota "GN", the
                // yyyyMMdd date, destination code, train number, and the saved user_id (empty
                // string when absent).
                val avlInfoRequest =
                    AvailabilityRequest(
                        avlClassList,
                        "https://www.irctc.co.in/",
                        trainInfo.sourceStationCode,
                        "GN",
                        dateofRuning,
                        trainInfo.destinationStationCode,
                        trainInfo.trainNumber,
                        ApphuntActivity.getInstance().getSharedPreferences(
                            "apphuntz_irctc",
                            Context.MODE_PRIVATE
                        ).getString("user_id", "")
                    )

                // Gson turns the request into JSON, which is sent as an application/json body in
                // UTF-8.
                val json = Gson().toJson(avlInfoRequest)
                val body: RequestBody =
                    json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val service: HttpService =
                    ServiceGenerator.getRetrofitInstance("https://irctc.corover.ai")
                        .create(HttpService::class.java)
                val getAvlCall =
                    service.getSeatAvailabilityIRCTC(body)
                // Passing this lets the callback reach the tapped class, its train and, through
                // viewHolder, the progress bar.
                getAvlCall.enqueue(AvailabilityCallback(this))
            }

            companion object {
                /**
                 * Chooses red when the status text contains "WL", "DEPARTED", "NOT" or "CANCELED",
                 * and green otherwise. The match is case-sensitive, e.g. "GNWL12/WL8" and "NOT
                 * AVAILABLE" are red, while "AVAILABLE-0042" is green.
                 */
                fun colorAvailabilityText(
                    availabilityText: AppCompatTextView,
                    seatAvailability: String,
                    context: Context
                ) {
                    val textColorResId = when {
                        seatAvailability.contains(
                            "WL",
                            false
                        ) -> R.color.red

                        seatAvailability.contains(
                            "DEPARTED",
                            false
                        ) -> R.color.red

                        seatAvailability.contains("NOT", false) -> R.color.red
                        seatAvailability.contains("CANCELED", false) -> R.color.red
                        else -> R.color.green
                    }

                    availabilityText.setTextColor(ContextCompat.getColor(context, textColorResId))
                }
            }


        }

        /**
         * Seven day labels in the same order as the runsOn entries, so entry i colors
         * dayViewIds[i].
         */
        var dayViewIds = intArrayOf(
            R.id.day1,
            R.id.day2,
            R.id.day3,
            R.id.day4,
            R.id.day5,
            R.id.day6,
            R.id.day7
        )

        companion object {
            // With no listener this does nothing; a null trainNumber throws before the listener is
            // called.
            fun handleRouteClick(
                onRecyclerItemViewClicked: OnTrainItemClickListener?,
                trainInfo: TrainInfo,
                view: View
            ) {
                if (onRecyclerItemViewClicked != null) {
                    onRecyclerItemViewClicked.onTrainRouteClick(trainInfo.trainNumber!!)
                }
            }

            // Same rule as the route click, for the live-status icon.
            fun handleLiveClick(
                onRecyclerItemViewClicked: OnTrainItemClickListener?,
                trainInfo: TrainInfo,
                view: View
            ) {
                if (onRecyclerItemViewClicked != null) {
                    onRecyclerItemViewClicked.onLiveTrainClick(trainInfo.trainNumber!!)
                }
            }
        }
    }


    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.train_search_item,
            parent,
            false
        )
        return TrainViewHolder(this, itemView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // onCreateViewHolder only ever creates TrainViewHolder, so the cast holds.
        val trainViewHolder = holder as TrainViewHolder
        // A null trainInfos throws here; position comes from RecyclerView and stays below
        // getItemCount.
        val trainInfo = trainInfoRoot.trainInfos!![position]
        val listener = itemClickListener
        val hvTrainNameNum: AppCompatTextView =
            trainViewHolder.itemView.findViewById(R.id.trainNameNum)
        val hvDepartTime: AppCompatTextView =
            trainViewHolder.itemView.findViewById(R.id.departTime)
        val hvSourceStn: AppCompatTextView =
            trainViewHolder.itemView.findViewById(R.id.sourceStn)
        val hvTotalJTime: AppCompatTextView =
            trainViewHolder.itemView.findViewById(R.id.totalJTime)
        val hvArrivalTime: AppCompatTextView =
            trainViewHolder.itemView.findViewById(R.id.arrivalTime)
        val hvDestStation: AppCompatTextView =
            trainViewHolder.itemView.findViewById(R.id.destStation)

        val totalDist: AppCompatTextView =
            trainViewHolder.itemView.findViewById(R.id.totalDist)
        val srcStnCode: AppCompatTextView =
            trainViewHolder.itemView.findViewById(R.id.srcStnCode)
        val destStnCode: AppCompatTextView =
            trainViewHolder.itemView.findViewById(R.id.destStnCode)
        val progressBar: ProgressBar =
            trainViewHolder.itemView.findViewById(R.id.smallprogressBar)

        val dayOfWeekLayout: LinearLayout =
            trainViewHolder.itemView.findViewById(R.id.sun_mon_view)

        val trainRoute: ImageView =
            trainViewHolder.itemView.findViewById(R.id.trainRoute)
        val liveTrain: ImageView =
            trainViewHolder.itemView.findViewById(R.id.liveTrain)
        // Must come before bindSeatAvailability, which reads the train from the holder, not from
        // the local value.
        trainViewHolder.trainInfo = trainInfo
        hvTrainNameNum.setText(trainInfo.trainNumber + " " + trainInfo.trainName)
        hvDepartTime.setText(trainInfo.departureTime)
        hvSourceStn.setText(trainInfo.fromStn)
        hvArrivalTime.setText(trainInfo.arrivalTime)
        hvDestStation.setText(trainInfo.toSnt)
        // A missing travel time uses INVISIBLE, not GONE, so the row keeps its layout spacing.
        val totalTravelTime = trainInfo.travelTime
        if (!totalTravelTime.isNullOrEmpty()) {
            hvTotalJTime.text = "${totalTravelTime}hrs"
            hvTotalJTime.visibility = View.VISIBLE
        } else {
            hvTotalJTime.visibility = View.INVISIBLE
        }

        // The distance label is only set for non-blank values. Otherwise it is cleared, so a
        // recycled row doesn't keep its previous distance text.
        if (!trainInfo.distance.isBlank() && trainInfo.distance.length > 0) totalDist.text =
            trainInfo.distance + " Km" else totalDist.text = ""

        srcStnCode.text = trainInfo.sourceStationCode
        destStnCode.text = trainInfo.destinationStationCode

        // Clears both containers first, so a recycled row does not keep fare rows from the train
        // it showed before. Then it adds one fare row per class. Any exception is printed, and the
        // row keeps the fare rows built so far.
        fun bindSeatAvailability(
            context: Context,
            activity: Activity,
            position: Int,
            trainViewHolder: TrainViewHolder
        ) {
            try {

                trainViewHolder.seatFareLayout.removeAllViews()
                trainViewHolder.seatCalLayout.removeAllViews()

                if (trainViewHolder.trainInfo != null) {
                    val inflater = LayoutInflater.from(context)

                    // A null class entry throws at avlClass!!, and the catch below then skips the
                    // remaining classes.
                    for (avlClass in trainViewHolder.trainInfo!!.trainAvailableClasses) {

                        val dateFareView: View =
                            inflater.inflate(R.layout.seat_fare_view, trainViewHolder.seatFareLayout, false)
                        // The holder is not stored anywhere; its mainContainer click listener
                        // keeps it alive.
                        val fareRowHolder = TrainViewHolder.FareRowHolder(
                            trainViewHolder,
                            dateFareView,
                            avlClass!!,
                            context,
                            trainViewHolder.trainInfo!!,
                            trainViewHolder.adapter,
                            activity,
                            position
                        )

                        trainViewHolder.seatFareLayout.addView(dateFareView)

                    }
                }

            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        bindSeatAvailability(context, activity, position, trainViewHolder)

        // Each "Y" entry colors its day label green and any other value light gray, e.g.
        // "Y,N,N,N,N,N,N" marks only day1 green.
        val running = trainInfo.runsOn!!.split(',')
        for (i in 0..running.size - 1) {
            (dayOfWeekLayout.findViewById<View>(trainViewHolder.dayViewIds[i]) as AppCompatTextView).setTextColor(
                if (running[i] == "Y") ContextCompat.getColor(
                    trainViewHolder.adapter.context,
                    R.color.green
                ) else ContextCompat.getColor(
                    trainViewHolder.adapter.context,
                    R.color.light_gray
                )
            )
        }
        // The listeners are set again on every bind, so each closure captures the train now shown
        // rather than one from an earlier binding.
        trainRoute.setOnClickListener { view: View ->
            TrainViewHolder.handleRouteClick(
                listener,
                trainInfo,
                view
            )
        }
        liveTrain.setOnClickListener { view: View ->
            TrainViewHolder.handleLiveClick(
                listener,
                trainInfo,
                view
            )
        }
    }

    /**
     * Row count equals the train list size and throws if trainInfos is null.
     */
    override fun getItemCount(): Int {
        return trainInfoRoot.trainInfos!!.size
    }
}
