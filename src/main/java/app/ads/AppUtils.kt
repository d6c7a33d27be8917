/*
 * Holds shared helpers: fixed-pattern date formatters in Locale.US, text formatting for times,
 * durations and class codes, a one-button message dialog, a connectivity check and Crashlytics
 * logging. Because they are members of one object, each formatter is a single instance shared by
 * all callers. The @JvmField and @JvmStatic members appear to Java as static fields and methods.
 * The helpers do not call one another, except addDays, which parses and formats through
 * shortDateFormat.
 */
package app.ads

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.widget.Button
import android.widget.TextView

import com.velrelio.irctc.R

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object AppUtils {

    val dateTimeFormat: SimpleDateFormat

    init {
        dateTimeFormat = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US)
    }

    /**
     * Returns the same instance as dateTimeFormat, so both names share one formatter.
     */
    val dateTimeMinuteFormat: SimpleDateFormat
        get() = dateTimeFormat

    @JvmField
    val dayFormat = SimpleDateFormat("EEE dd", Locale.US)

    @JvmField
    val shortDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)

    @JvmField
    val longDateFormat = SimpleDateFormat("EEE, dd MMM yyyy", Locale.US)

    val dateTimeSecondFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)

    @JvmField
    val dayMonthYearFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.US)

    val runDateFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US)

    val yearMonthDay = SimpleDateFormat("yyyyMMdd", Locale.US)

    val monthNameDateTimeFormat = SimpleDateFormat("dd MMM yyyy HH:mm", Locale.US)

    val slashDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)

    val checkinDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * Parses HH:mm and reformats it as hh:mm with an AM/PM marker, so 14:05 becomes 02:05 with the
     * PM marker; input that does not parse yields the empty string.
     */
    fun to12HourTime(timeString: String): String {
        var input: SimpleDateFormat = SimpleDateFormat("HH:mm")
        var output: SimpleDateFormat? = null
        var time12: String = ""
        try {
            val dt = input.parse(timeString)
            output = SimpleDateFormat("hh:mm aa")
            println("Given time in AM/PM: " + output.format(dt))
            time12 = output.format(dt)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return time12
    }

    /**
     * Up to 60 the result looks like 60 min. Above that it splits into days of 1440 minutes, hours
     * and minutes, dropping zero parts and trimming the padding spaces: 125 gives 2 hrs 5 min, and
     * 1500 gives 1 day 1 hrs.
     */
    fun formatDuration(duration: Long): String {
        var formattedDuration = duration.toString() + " min"
        if (duration > 60) {
            var days = duration / 1440
            var hours = (duration % 1440) / 60
            var minutes = (duration % 1440) % 60
            formattedDuration = ""
            if(days > 0) {
                formattedDuration = "${days} day "
            }
            if(hours > 0) {
                formattedDuration= " ${formattedDuration}${hours} hrs "
            }
            if(minutes > 0) {
                formattedDuration= " ${formattedDuration}${minutes} min"
            }
            formattedDuration = formattedDuration.trim()
        }
        return formattedDuration
    }

    @JvmStatic
    fun showMessageDialog(
        activity: Activity,
        message: String,
        listener: DialogInterface.OnClickListener?
    ) {
        // The dialog cannot be cancelled by back or outside taps, and only the OK button dismisses
        // it; any exception while building or showing it is caught and ignored.
        try {
            val builder = AlertDialog.Builder(activity)
            val layoutInflater = activity.layoutInflater
            val dialogView = layoutInflater.inflate(R.layout.utils_dialog, null)
            val messageView = dialogView.findViewById<TextView>(R.id.messageText)
            val okButton = dialogView.findViewById<Button>(R.id.okButton)
            messageView.text = message
            builder.setCancelable(false)
            builder.setView(dialogView)
            val dialog = builder.create()
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            okButton.setOnClickListener { dialog.dismiss() }
            dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Returns the first offset from 1 to daysToCheck - 1 whose wrapped weekday entry is Y,
     * otherwise -1; with dayOfWeek 6 and only index 0 set to Y, it returns 1.
     */
    fun daysUntilNextRun(trainRunsOnDays: List<String>, dayOfWeek: Int, daysToCheck: Int): Int {
        for (i in 1 until daysToCheck) {
            // This steps forwards through the days: with dayOfWeek=2 and i=1 the index is 3. A
            // list shorter than seven entries ends the search when the index goes out of range.
            val nextDay = (dayOfWeek + i) % 7 // Ensure the index stays within bounds
            try {
                if (trainRunsOnDays[nextDay] == "Y") {
                    return i

                }
            } catch (ex: Exception) {
                break
            }
        }
        return -1
    }

    @JvmStatic
    fun logError(message: String, exception: Exception) {
        // The message serves as both the custom key name and the log line, and the key's value is
        // the exception text.
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey(message, exception.toString())
        crashlytics.log(message)
    }

    @JvmStatic
    fun savePnrNumber(pnrNumber: String, message: String) {
        // Each call overwrites the one PNR_NUMBER key, so a report carries only the last number
        // saved.
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("PNR_NUMBER", pnrNumber)
        crashlytics.log(message)
    }

    @JvmStatic
    fun isNetworkAvailable(activity: Activity): Boolean {
        // Returns true when any network whose type name is WIFI or MOBILE, in any letter case, is
        // connected; other network types are not counted.
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val allNetworkInfo = connectivityManager.allNetworkInfo
        var wifiAvailable = false
        var mobileAvailable = false
        for (netIf in allNetworkInfo) {
            if (netIf.typeName.equals("WIFI", true) && netIf.isConnected) {
                wifiAvailable = true
            }
            if (netIf.typeName.equals("MOBILE", true) && netIf.isConnected) {
                mobileAvailable = true
            }
        }
        return wifiAvailable || mobileAvailable
    }

    @JvmStatic
    fun normalizeClassCodes(orgString: String): String {
        // Moves each class code's digit after its letter, applying the pairs in map order, so
        // 1A,3E becomes A1,E3.
        val map = mapOf("1A" to "A1", "2A" to "A2", "3A" to "A3", "2S" to "S2", "3E" to "E3")
        return map.entries.fold(orgString) { acc, (key, value) ->
            acc.replace(key, value)
        }
    }

    /**
     * The date [days] days after [date], both dd-MM-yyyy.
     */
    @JvmStatic
    fun addDays(date: String, days: Int): String {
        // Calendar.add carries overflow into the month and year; a string that does not match
        // dd-MM-yyyy makes parse throw.
        val calendar = java.util.Calendar.getInstance()
        calendar.time = shortDateFormat.parse(date)!!
        calendar.add(java.util.Calendar.DATE, days)
        return shortDateFormat.format(calendar.time)
    }

    @JvmStatic
    fun getClassName(index: Int): String {
        // Index 2 gives 1A, 7 gives SL and 12 gives EA; indexes 0, 1 and 13 to 16 give the empty
        // string, and any index outside 0..16 throws.
        val className = mutableListOf("", "", "1A", "2A", "3A", "CC", "FC", "SL", "2S", "3E", "GEN", "EC", "EA", "", "", "", "")
        return className[index]
    }

}
