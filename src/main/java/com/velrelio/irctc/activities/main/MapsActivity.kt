/*
 * Shows a train's route from a JSON schedule passed in the launching intent: onCreate parses it,
 * fills the header and one inflated row per stop, and looks up each stop's coordinates in the
 * local Stations table. When the map is ready, onMapReady hands those coordinates to drawRoute,
 * which adds a marker per station and a red polyline joining them. The stations field is what
 * carries the looked-up rows from onCreate to the map callback. Any exception during drawing is
 * shown to the user as a toast and a dialog.
 */
package com.velrelio.irctc.activities.main

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.sqlite.db.SimpleSQLiteQuery
import app.ads.AppUtils
import app.common.Checks
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson
import com.velrelio.irctc.R
import com.velrelio.irctc.activities.BaseActivity
import com.velrelio.irctc.database.TrainDatabase
import com.velrelio.irctc.database.entity.Stations
import com.velrelio.irctc.model.httpmodel.train_route.TrainRoutRoot

class MapsActivity : BaseActivity(), OnMapReadyCallback {

    /**
     * Assigned only in onMapReady; drawRoute dereferences it, so it must not run before that
     * callback.
     */
    lateinit var map: GoogleMap
    /**
     * Station rows in route order with at most one row per code; stays null without a non-empty
     * schedule extra.
     */
    var stations: List<Stations>? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
         super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps)


        val mapFragment: SupportMapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        // Every layer of parsing is guarded, so a missing extra, null parse or empty stop list
        // leaves the screen unfilled and stations null.
        if (Checks.isNotNull(intent.extras)) {
            if (intent.getExtras()
                    ?.containsKey("train_schedule")!!
            ) {
                val trainSchedule =
                    Gson().fromJson(intent.getExtras()?.getString("train_schedule"), TrainRoutRoot::class.java)
                if (Checks.isNotNull(trainSchedule)) {
                    if (trainSchedule.stations.isNotEmpty()) {

                        findViewById<TextView>(R.id.trainNameNum)
                            .setText(trainSchedule.trainNumber.toString() + " " + trainSchedule.trainName)
                        val fromStation =
                            findViewById<TextView>(R.id.fromStation)
                        fromStation.text =
                            trainSchedule.sourceName.toString() + "-" + trainSchedule.source
                        findViewById<TextView>(R.id.toStation).text =
                            trainSchedule.destinationName.toString() + "-" + trainSchedule.destination

                        // Stops missing from the Stations table simply return no row, so the map
                        // may show fewer points than the schedule lists.
                        var routeStops = trainSchedule.stations
                        val stationCodes = StringBuilder()
                        val order = StringBuilder()
                        val sql = StringBuilder("SELECT * from Stations WHERE station_code in ")
                        val codeArgs = ArrayList<Any?>()

                        // The ORDER BY terms return the rows in the order of the route
                        for (i in routeStops.indices) {
                            codeArgs.add(routeStops[i].stationCode)
                            // Every placeholder but the last gets a trailing separator so the IN
                            // list and ORDER BY clause stay well formed.
                            if (i < routeStops.size - 1) {
                                stationCodes.append("?,")
                                order.append("station_code= ? DESC, ")
                            } else {
                                stationCodes.append("?")
                                order.append("station_code= ? DESC")
                            }
                        }
                        // For stops A, B, C this gives "... in (?,?,?) ORDER BY station_code= ?
                        // DESC, station_code= ? DESC, station_code= ? DESC".
                        sql.append("($stationCodes) ORDER BY ").append(order)
                        val stationRows =
                            TrainDatabase.getInstance(this).stationDataDao
                                .getStationsLatLong(SimpleSQLiteQuery(sql.toString(), (codeArgs + codeArgs).toTypedArray()))
                        stations =
                            stationRows.distinctBy { it.stationCode }

                        val scheduleLayout = findViewById<LinearLayout>(R.id.trainSchedule)
                        // Cleared before adding rows so the schedule list holds only this train's
                        // stops.
                        scheduleLayout.removeAllViews()

                        for (j in trainSchedule.stations.indices) {

                            val scheduleRow: View =
                                LayoutInflater.from(this)
                                    .inflate(
                                        R.layout.schedule_list,
                                        findViewById<LinearLayout>(R.id.trainSchedule),
                                        false
                                    )
                            val distance =
                                scheduleRow.findViewById<TextView>(R.id.distance)
                            val stnNameCode =
                                scheduleRow.findViewById<TextView>(R.id.stnNameCode)
                            val arrival = scheduleRow.findViewById<TextView>(R.id.arrival)
                            val depart =
                                scheduleRow.findViewById<TextView>(R.id.depart)
                            val day = scheduleRow.findViewById<TextView>(R.id.day)

                            distance.text = trainSchedule.stations[j].distance + " km"
                            stnNameCode.text =
                                trainSchedule.stations[j].stationName + " - " + trainSchedule.stations[j].stationCode
                            // The first stop has no arrival and shows START; for a one-stop route
                            // that stop also shows END as its departure.
                            arrival.text =
                                if (j == 0) "START" else AppUtils.to12HourTime(
                                    trainSchedule.stations[j].sta
                                )
                            // Only the final stop shows END instead of a departure time.
                            depart.text =
                                if (j == trainSchedule.stations.size - 1) "END" else AppUtils.to12HourTime(
                                    trainSchedule.stations[j].std
                                )
                            day.text = trainSchedule.stations[j].day
                            findViewById<LinearLayout>(R.id.trainSchedule).addView(scheduleRow)

                        }

                    }
                }
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        try {
            // When no schedule extra arrived, stations stays null and no route is drawn.
            if (Checks.hasItems(stations)) {
                drawRoute(
                    stations
                )
            }

        } catch (e: Exception) {
            // The exception text is shown twice, briefly as a toast and then in a dialog that
            // reuses the rating layout with its rating bar hidden.
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show()
            val issue = e.toString()
            val builder = AlertDialog.Builder(this)
            val dialogView: View =
                layoutInflater.inflate(R.layout.ratin_layout, null)
            dialogView.findViewById<RatingBar>(R.id.ratingBar)
                .visibility =
                View.GONE
            dialogView.findViewById<TextView>(R.id.message)
                .text = issue
            builder.setView(dialogView)
            builder.create().show()


        }
    }


    /**
     * Builds one polyline and one bounds box from the stops in list order, marking each station
     * with its name and bracketed code. It then animates to the route's bounds and afterwards
     * moves to the first stop and zooms to level 8. A null list throws at the loop.
     */
    fun drawRoute(routeStops: List<Stations>?) {

        val width: Int = resources.displayMetrics.widthPixels
        val height: Int = resources.displayMetrics.heightPixels
        // Padding is a tenth of the screen width, for example 108 px on a 1080 px wide display.
        val padding: Int = (width * 0.10).toInt()

        val polylineOptions = PolylineOptions()
        polylineOptions.color(Color.RED)
        polylineOptions.width(5f)
        val builder = LatLngBounds.Builder()
        for (stop in routeStops!!) {
            val latLng = LatLng(stop.latitude.toDouble(), stop.longitude.toDouble())
            polylineOptions.add(latLng)
            builder.include(latLng)
            map.addMarker(
                MarkerOptions().position(latLng).title(stop.stationName).snippet("[${stop.stationCode}]")
            )
        }
        // Building bounds with no included point throws; onMapReady only calls this with a
        // non-empty list, and its catch block reports failures.
        val bounds = builder.build()
        map.addPolyline(polylineOptions)

        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)
        map.animateCamera(cameraUpdate)
        // routeStops[0] is the first row returned by the ordered query, normally the route's first
        // stop.
        val initialPosition =
            LatLng(routeStops[0].latitude.toDouble(), routeStops[0].longitude.toDouble())
        map.mapType = GoogleMap.MAP_TYPE_NORMAL
        map.moveCamera(CameraUpdateFactory.newLatLng(initialPosition))
        map.animateCamera(
            CameraUpdateFactory.zoomTo(8f)
        )

    }

    /**
     * Plays the app's enter and exit animations when leaving this screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
          overridePendingTransition(R.anim.enter, R.anim.exit)
    }

}
